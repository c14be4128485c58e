/*
 * Builds five profile rows from the user info saved in UserPrefs, in a fixed order: nickname, sex,
 * height, weight, birthday. updateItems depends on that order. It reads the rows back by index 0
 * to 4 and overwrites only their value strings, so titles and icons stay as first built. Height
 * and weight get cm and kg suffixes.
 */
package com.eldevik.process4setting.page1setting;

import com.eldevik.swim.R;
import com.eldevik.swimData.UserInfo;
import com.eldevik.wecoachSDK.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class ProfileItems {
    private List<ProfileItem> items;

    public ProfileItems() {
        UserInfo userInfo = UserPrefs.getUserInfo();
        items = new ArrayList<ProfileItem>();

        ProfileItem nick = new ProfileItem();
        nick.title = "昵称";
        nick.iconRes = R.drawable.personal_nickname;
        nick.value = userInfo.getNickname();
        items.add(nick);

        ProfileItem sex = new ProfileItem();
        sex.title = "性别";
        sex.iconRes = R.drawable.gender;
        // Sex code 0 is shown as 女 and code 1 as 男.
        switch (userInfo.getSex())
        {
            case 0:
                sex.value = "女";
                break;
            case 1:
                sex.value = "男";
                break;
        }
        items.add(sex);

        ProfileItem height = new ProfileItem();
        height.title = "身高";
        height.iconRes = R.drawable.body_height;
        // String concatenation turns a height of 175 into "175cm".
        height.value = userInfo.getHeight() + "cm";
        items.add(height);

        ProfileItem weight = new ProfileItem();
        weight.title = "体重";
        weight.iconRes = R.drawable.body_weight;
        weight.value = userInfo.getWeight() + "kg";
        items.add(weight);

        ProfileItem birthday = new ProfileItem();
        birthday.title = "生日";
        birthday.iconRes = R.drawable.birthday;
        birthday.value = userInfo.getBirthday();
        items.add(birthday);
    }

    public List<ProfileItem> getItems() {
        return items;
    }

    public void updateItems(UserInfo userInfo) {
        // These indexes must match the add order in the constructor; reordering those adds would
        // write values into the wrong rows.
        ProfileItem nick = items.get(0);
        ProfileItem sex = items.get(1);
        ProfileItem height = items.get(2);
        ProfileItem weight = items.get(3);
        ProfileItem birthday = items.get(4);
        nick.value = userInfo.getNickname();
        // In this method every nonzero sex code is shown as 男, e.g. code 2 shows 男.
        sex.value = (userInfo.getSex() == 0 ? "女" : "男");
        height.value = userInfo.getHeight() + "cm";
        weight.value = userInfo.getWeight() + "kg";
        birthday.value = userInfo.getBirthday();
    }
}
