/*
 * Reads user name, email, id and role from shared preferences through one process-wide instance,
 * created on the first getInstance call.
 */
package br.com.brabeza.cockpit.core.legado.interfaces;

import android.content.Context;

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil;

public final class UserDataLocal{

    public static final Object mLock = new Object();
    public static UserDataLocal mInstance;
    public final SharedPreferencesUtil sharedPreferencesUtil;

    public UserDataLocal(SharedPreferencesUtil sharedPreferencesUtil){
        this.sharedPreferencesUtil = sharedPreferencesUtil;
    }

    public static UserDataLocal getInstance(Context context){
        // The lock makes concurrent first calls build a single instance; the first caller's
        // context is kept and later contexts are ignored.
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new UserDataLocal(new SharedPreferencesUtil(context));
            }
            return mInstance;
        }
    }

    public final String getName(){
        return sharedPreferencesUtil.get("br.com.brabeza.revendedor.user-name", "");
    }

    public final String getEmail(){
        return sharedPreferencesUtil.get("br.com.brabeza.revendedor.user-email", "");
    }

    public final String getIdUsuario(){
        return sharedPreferencesUtil.get("br.com.brabeza.revendedor.id-usuario", "0");
    }

    public final int getRole(){
        // A missing role reads as 2, and a stored value that is not an integer throws
        // NumberFormatException.
        return Integer.valueOf(sharedPreferencesUtil.get("br.com.brabeza.revendedor.user-role", "2"));
    }

}
