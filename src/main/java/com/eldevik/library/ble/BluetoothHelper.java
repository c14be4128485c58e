/*
 * Keeps one GATT link in connection and turns each stack callback into a message for a main-looper
 * handler, so connection, pendingDescriptors and connectionCallback are handled on the main
 * thread. connect closes any old link, arms a timeout and connects. The connected state starts
 * service discovery, discovery queues the client configuration descriptor of each notifying
 * characteristic, and each descriptor completion writes the next until the queue is empty and
 * onConnected fires. Every failure goes through fail, which closes the link and reports
 * onConnectFailed at most once per connect.
 */
package com.eldevik.library.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldevik.library.ble.constant.BleUuids;
import com.eldevik.library.ble.error.ConnectError;
import com.eldevik.library.ble.util.BleLog;
import com.eldevik.library.ble.util.BleStateUtil;

import java.util.LinkedList;
import java.util.UUID;

/**
 * Holds one GATT connection to a device. Every event from the Bluetooth stack is handed to the
 * main thread: the connect outcome goes to the ConnectionCallback, writes and notifications to
 * the GattCallback. A connection counts as made once the services are discovered and the
 * notifications of every notifying characteristic are switched on.
 */
public class BluetoothHelper implements Handler.Callback {
    private static final String TAG = "BluetoothHelper";
    /**
     * Milliseconds bindToService waits before checking whether a link exists.
     */
    static final long BIND_TIMEOUT = 1000;
    /**
     * Milliseconds from connect to onConnected. The timer stops when the descriptor queue empties
     * or the link is closed, and fires fail otherwise.
     */
    static final long CONNECT_TIMEOUT = 10000;

    private static final int MSG_STATE = 1;
    private static final int MSG_SERVICES = 2;
    private static final int MSG_DESCRIPTOR = 3;
    private static final int MSG_WRITE = 4;
    private static final int MSG_CHANGED = 5;
    private static final int MSG_CONNECT_TIMEOUT = 6;
    private static final int MSG_BIND_TIMEOUT = 7;

    public interface OnBindListener {
        /**
         * No connected device was restored while binding: the caller has to find the device.
         */
        void onBindTimeout();
    }

    public final BleConnection connection = new BleConnection();
    protected final Context context;
    /**
     * Built with this as its Callback, so every message sent to it lands in handleMessage.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final GattEvents gattEvents = new GattEvents();
    /**
     * Descriptors still to be written. Each completion writes the next one, so only one descriptor
     * write is outstanding at a time.
     */
    private final LinkedList<BluetoothGattDescriptor> pendingDescriptors = new LinkedList<>();
    private GattCallback gattCallback;
    /**
     * Non-null only while a connect awaits its outcome. fail and writeNextDescriptor clear it
     * before calling it, so each connect is reported once.
     */
    private ConnectionCallback connectionCallback;
    private boolean bound;

    public BluetoothHelper(Context context) {
        // Only the application context is kept, so the helper holds no reference to a caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public void setGattCallback(GattCallback callback) {
        this.gattCallback = callback;
    }

    /**
     * Binds to the system Bluetooth service. When no connection is held once the bind timeout has
     * passed, the listener's onBindTimeout is called.
     */
    public void bindToService(OnBindListener listener) {
        // The listener travels inside the message. It is called only if, one second later, the
        // helper is still bound and holds no gatt.
        bound = true;
        handler.sendMessageDelayed(handler.obtainMessage(MSG_BIND_TIMEOUT, listener), BIND_TIMEOUT);
    }

    public boolean isBound() {
        return bound;
    }

    public void connect(String address, ConnectionCallback callback) {
        // Closing first drops the old link's timeout, queue and gatt. That link's late events no
        // longer match connection.gatt and are ignored.
        closeGatt();
        // Set before the checks below, so their failures reach this callback.
        connectionCallback = callback;
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            fail(ConnectError.BluetoothDisabled);
            return;
        }
        BluetoothDevice device;
        try {
            // getRemoteDevice throws IllegalArgumentException for an address not in the form
            // XX:XX:XX:XX:XX:XX, which is reported as InvalidAddress.
            device = adapter.getRemoteDevice(address);
        } catch (IllegalArgumentException e) {
            fail(ConnectError.InvalidAddress);
            return;
        }
        BleLog.log(TAG, "connect " + address);
        handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, CONNECT_TIMEOUT);
        // autoConnect false asks for a direct connection. The returned gatt is what later events
        // are matched against.
        connection.gatt = device.connectGatt(context, false, gattEvents);
    }

    /**
     * Drops the connection. A connect still under way reports nothing.
     */
    public void disconnect() {
        connectionCallback = null;
        closeGatt();
    }

    public void release() {
        disconnect();
        // Also removes queued stack events and a pending bind timeout, so no listener hears from
        // this helper after release.
        handler.removeCallbacksAndMessages(null);
        bound = false;
    }

    /**
     * Writes value to the characteristic with the given uuid; false when not connected or the
     * device has no such characteristic.
     */
    protected boolean write(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(uuid);
        if (characteristic == null || !connection.isServiceDiscovered()) {
            BleLog.log(TAG, "write: no characteristic " + uuid);
            return false;
        }
        characteristic.setValue(value);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // true only means the write was queued; its outcome arrives later through the
        // GattCallback's onCharacteristicWrite.
        return connection.gatt.writeCharacteristic(characteristic);
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        if (connection.gatt != null) {
            for (BluetoothGattService service : connection.gatt.getServices()) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
                if (characteristic != null) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    private void closeGatt() {
        // Clears the timer and queue, and nulls gatt before disconnect and close, so events still
        // queued from this link fail the gatt match in handleMessage.
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
        pendingDescriptors.clear();
        BluetoothGatt gatt = connection.gatt;
        connection.gatt = null;
        connection.serviceDiscovered = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private void fail(ConnectError error) {
        BleLog.log(TAG, "connect failed: " + error);
        closeGatt();
        // The callback is taken and cleared before it is called. A second failure, or one raised
        // from inside onConnectFailed, finds null and reports nothing.
        ConnectionCallback callback = connectionCallback;
        connectionCallback = null;
        if (callback != null) {
            callback.onConnectFailed(error);
        }
    }

    /**
     * Switches on the notifications one descriptor write at a time; the last one completes the
     * connect.
     */
    private void writeNextDescriptor() {
        BluetoothGattDescriptor descriptor = pendingDescriptors.poll();
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // A refused write ends the connect, because no completion would arrive to drive the
            // next write.
            if (!connection.gatt.writeDescriptor(descriptor)) {
                fail(ConnectError.DiscoverServicesFailed);
            }
        } else {
            // The queue is empty once every descriptor has been written. It is also empty at once
            // for a device with no notifying characteristic, where onConnected follows discovery
            // directly.
            handler.removeMessages(MSG_CONNECT_TIMEOUT);
            ConnectionCallback callback = connectionCallback;
            connectionCallback = null;
            if (callback != null) {
                callback.onConnected();
            }
        }
    }

    private void onServicesDiscovered(int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(ConnectError.DiscoverServicesFailed);
            return;
        }
        // Marked before the descriptors are written, so write already works during notification
        // setup.
        connection.serviceDiscovered = true;
        for (BluetoothGattService service : connection.gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.CLIENT_CONFIG);
                // A characteristic is queued only if it supports notify, has the client
                // configuration descriptor, and the local switch-on succeeded; indicate-only
                // characteristics are skipped.
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        && descriptor != null
                        && connection.gatt.setCharacteristicNotification(characteristic, true)) {
                    pendingDescriptors.add(descriptor);
                }
            }
        }
        writeNextDescriptor();
    }

    /**
     * Runs on the main thread. Events of a connection no longer held are dropped.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_BIND_TIMEOUT) {
            // Checked when the timer fires, not when binding starts, so a connect made within the
            // second prevents onBindTimeout.
            if (bound && connection.gatt == null) {
                ((OnBindListener) msg.obj).onBindTimeout();
            }
            return true;
        } else if (msg.what == MSG_CONNECT_TIMEOUT) {
            // The timeout message carries no GattEvent, so it is handled before the gatt check
            // below.
            fail(ConnectError.ConnectTimeout);
            return true;
        }
        GattEvent event = (GattEvent) msg.obj;
        // Compared by identity. An event from a closed or replaced link no longer equals
        // connection.gatt and stops here.
        if (event.gatt != connection.gatt) {
            return true;
        }
        switch (msg.what) {
            case MSG_STATE:
                if (msg.arg1 == BluetoothProfile.STATE_CONNECTED) {
                    // false means discovery never started, so no MSG_SERVICES would follow.
                    if (!event.gatt.discoverServices()) {
                        fail(ConnectError.DiscoverServicesFailed);
                    }
                } else if (msg.arg1 == BluetoothProfile.STATE_DISCONNECTED) {
                    // A disconnect at any time goes through fail, even after onConnected; with the
                    // callback already used, it only closes the link.
                    fail(ConnectError.ConnectFailed);
                }
                break;
            case MSG_SERVICES:
                onServicesDiscovered(msg.arg1);
                break;
            case MSG_DESCRIPTOR:
                // The descriptor write status is not read: any completion moves on to the next
                // descriptor.
                writeNextDescriptor();
                break;
            case MSG_WRITE:
                if (gattCallback != null) {
                    // msg.arg1 carries the stack's write status.
                    gattCallback.onCharacteristicWrite(event.characteristic, msg.arg1);
                }
                break;
            case MSG_CHANGED:
                if (gattCallback != null) {
                    gattCallback.onCharacteristicChanged(event.characteristic, event.value);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static class GattEvent {
        final BluetoothGatt gatt;
        final BluetoothGattCharacteristic characteristic;
        final byte[] value;

        GattEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            this.gatt = gatt;
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    /**
     * Called by the Bluetooth stack on its own threads; hands each event to the main thread.
     */
    private class GattEvents extends BluetoothGattCallback {
        private void send(int what, int arg, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                          byte[] value) {
            // arg carries newState or status. The GattEvent keeps the gatt so handleMessage can
            // match it against the current link.
            handler.obtainMessage(what, arg, 0, new GattEvent(gatt, characteristic, value)).sendToTarget();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BleLog.log(TAG, "onConnectionStateChange: status = " + BleStateUtil.stateToString(status)
                    + " newState = " + BleStateUtil.stateToString(newState));
            // Only newState is passed on; status is only logged.
            send(MSG_STATE, newState, gatt, null, null);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            send(MSG_SERVICES, status, gatt, null, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            send(MSG_DESCRIPTOR, status, gatt, null, null);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          int status) {
            send(MSG_WRITE, status, gatt, characteristic, null);
        }

        /**
         * The value is copied here: the characteristic may change again before the main thread
         * runs.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            send(MSG_CHANGED, 0, gatt, characteristic, value == null ? new byte[0] : value.clone());
        }
    }
}
