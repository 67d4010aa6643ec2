package cn.com.solrinix.kaihu.permissions;

/**
 * Asks for runtime permissions, showing reason when the user has to be told why.
 */
public interface IPermissionsInterface {
    void requestPermission(String[] perms, String reason, OnIMCheckPermission onIMCheckPermission);

    interface OnIMCheckPermission {
        /**
         * All perms are granted.
         */
        void onCheckPermission(String[] perms);

        void onNoPermission();
    }
}
