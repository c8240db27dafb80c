/*
 * Holds one process-wide listener for characteristic-change notifications and forwards each
 * notification to it. The singleton is created lazily with double-checked locking. Registering
 * replaces any earlier listener rather than adding another one.
 */
package com.inuker.bluetooth.library.connect;

import com.inuker.bluetooth.library.connect.listener.ICharacterChangeCallback;
import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.util.UUID;

public class CharacterChangeCallbackManager
{
    private static final String TAG = "CharacterChangeCallbackManager";

    /**
     * The field must be volatile for the double-checked locking in getInstance, so that no thread
     * sees a partly built instance.
     */
    private static volatile CharacterChangeCallbackManager sInstance;

    private volatile ICharacterChangeCallback mCallback;

    private CharacterChangeCallbackManager()
    {
    }

    public static CharacterChangeCallbackManager getInstance()
    {
        if (sInstance == null)
        {
            synchronized (CharacterChangeCallbackManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new CharacterChangeCallbackManager();
                }
            }
        }

        return sInstance;
    }

    public void onCharacterChanged(String mac, UUID service, UUID character, byte[] value)
    {
        // The volatile field is read once into a local, so an unregisterCallback running between
        // the null check and the call cannot cause a NullPointerException. With no listener set,
        // the notification is only logged and is lost.
        ICharacterChangeCallback callback = mCallback;
        if (callback != null)
        {
            callback.onCharacterChanged(mac, service, character, value);
        }
        else
        {
            BluetoothLog.w("CharacterChangeCallbackManager callback is null, data notification dropped for " + mac);
        }
    }

    public void registerCallback(ICharacterChangeCallback cb)
    {
        BluetoothLog.v("CharacterChangeCallbackManager registerCallback");
        mCallback = cb;
    }

    public void unregisterCallback()
    {
        BluetoothLog.v("CharacterChangeCallbackManager unregisterCallback");
        mCallback = null;
    }
}
