/*
 * Base activity for the Unity game: it keeps the channel SDK in m_SDKMain, forwards pause, resume,
 * destroy and activity results to it after the framework's own handling, and gives the game
 * dialogs, toasts and a way to move an image into Pictures. A subclass has to call setAppName and
 * assign m_SDKMain early, as the notes below explain.
 */
package com.lgame.sdk.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.lgame.sdk.ISDKRequirer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The activity the Unity game runs in. The game reaches the channel's SDK through m_SDKMain, which
 * the subclass sets; the activity's events are handed on to it.
 */
public class LGameActivity extends Activity {
    /**
     * The subclass sets this field. onPause, onResume, onDestroy and onActivityResult all call it
     * with no null check, so it must be assigned before the first onResume.
     */
    public ISDKRequirer m_SDKMain;
    private String m_AppName;

    public void setAppName(String appName) {
        m_AppName = appName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads m_AppName, so setAppName only changes the title when it runs before the
        // subclass calls super.onCreate.
        setTitle(m_AppName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_SDKMain.OnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_SDKMain.OnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        m_SDKMain.OnDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        m_SDKMain.OnActivityResult(requestCode, resultCode, data);
    }

    public void showWarringDialog(String title, String message) {
        showDialog(title, message);
    }

    public void ShowPriavte(String title, String message) {
        showDialog(title, message);
    }

    public void ShowGameSerivce(String title, String message) {
        showDialog(title, message);
    }

    /**
     * runOnUiThread lets callers on other threads, such as the game's, use this method. The null
     * listener means OK only dismisses the dialog.
     */
    private void showDialog(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(LGameActivity.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    public void ShowToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LGameActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Moves the image the game saved at kvs into the shared Pictures folder, so the gallery
     * shows it.
     */
    public void move2Pic(String kvs) {
        File src = new File(kvs);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dest = new File(dir, src.getName());
        try {
            dir.mkdirs();
            // Files.move is given no options, so it throws if Pictures already holds a file of
            // that name or if src is missing; both cases end in the catch.
            Files.move(src.toPath(), dest.toPath());
        } catch (IOException e) {
            ShowToast("保存失败: " + kvs);
            return;
        }
        // Only a successful move asks the media scanner to index dest, which is what makes the
        // gallery list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
        ShowToast("已保存到相册: " + dest.getAbsolutePath());
    }
}
