/*
 * Photos need the camera and storage writes; videos also need audio recording, listed between the
 * other two.
 */
package cn.com.solrinix.kaihu.permissions;

import android.Manifest;

/**
 * The permissions each capture needs.
 */
public class PermissionsManager {
    public static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] VIDEO_PERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
