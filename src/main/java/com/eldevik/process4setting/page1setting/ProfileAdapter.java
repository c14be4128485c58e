/*
 * Backs the profile list. It builds a ProfileItems set from the stored user info, passes its rows
 * to the ListDataAdapter base, and draws each row through a recycled view holder. refreshInfo
 * writes new values into ProfileItems and then calls notifyDataSetChanged so the rows are drawn
 * again.
 */
package com.eldevik.process4setting.page1setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevik.library.sdk.adapter.ListDataAdapter;
import com.eldevik.swim.R;
import com.eldevik.swimData.UserInfo;

public class ProfileAdapter extends ListDataAdapter<ProfileItem> {
    private ProfileItems items;
    private Context context;
    public ProfileAdapter(Context context) {
        this.context = context;
        this.items = new ProfileItems();
        this.addItems(items.getItems());
    }
    @Override
    protected void onLastItemShown() {
    }
    /**
     * A row is inflated only when convertView is null, and its three child views are cached in a
     * ProfileViewHolder set as the view's tag. A recycled view reuses that tag, so findViewById
     * runs once per row view rather than once per bind.
     */
    @Override
    protected View getItemView(final int position, final View convertView,final ViewGroup parent) {
        ProfileViewHolder profileViewHolder;
        View view = convertView;
        if (convertView == null) {
            profileViewHolder = new ProfileViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.setting_page_profile_item, null);
            profileViewHolder.icon = (ImageView) view.findViewById(R.id.profile_icon);
            profileViewHolder.title = (TextView) view.findViewById(R.id.profile_title);
            profileViewHolder.value = (TextView) view.findViewById(R.id.profile_value);
            view.setTag(profileViewHolder);
        } else {
            profileViewHolder = (ProfileViewHolder) view.getTag();
        }
        ProfileItem profileItem = getItem(position);
        profileViewHolder.icon.setBackgroundResource(profileItem.iconRes);
        profileViewHolder.title.setText(profileItem.title);
        profileViewHolder.value.setText(profileItem.value);
        return view;
    }
    public void refreshInfo(UserInfo userInfo) {
        items.updateItems(userInfo);
        notifyDataSetChanged();
    }

}
