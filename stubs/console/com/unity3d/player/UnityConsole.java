package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.ixtaren.zhangzu.huawei.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the Unity engine and the player: the app's start (README's "Start"). It launches
 * MainActivity under Robolectric, the Android host here, and after each line read prints the new
 * toasts, dialogs and pages.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityConsole {
    private final Map<Integer, Intent> m_Pages = new HashMap<>();
    private int m_Toasts;
    private int m_Dialogs;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(UnityConsole.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        report(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            System.out.println("> " + line);
            try {
                switch (words[0]) {
                    case "":
                        continue;
                    case "SignIn":
                        answer(activity, 8888, rest.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                                rest.isEmpty() ? null : new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, rest));
                        break;
                    case "PayPage":
                        answer(activity, 6666, Activity.RESULT_CANCELED, IapClient.payPageAnswer());
                        break;
                    case "Pause":
                        controller.pause();
                        break;
                    case "Resume":
                        controller.resume();
                        break;
                    case "Update":
                        AppUpdateClient.storeVersionCode = Integer.parseInt(rest);
                        break;
                    default:
                        call(activity.m_SDKMain, words[0], rest);
                }
            } catch (InvocationTargetException e) {
                System.out.println("error: " + e.getCause());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            report(activity);
        }
    }

    private void answer(MainActivity activity, int requestCode, int resultCode, Intent data) {
        Intent page = m_Pages.remove(requestCode);
        if (page == null) {
            System.out.println("no page open for request " + requestCode);
            return;
        }
        shadowOf(activity).receiveResult(page, resultCode, data);
    }

    /** Calls the method as Unity does: by name, with int and String arguments. */
    private static void call(Object sdk, String name, String rest) throws Exception {
        // Takes the first public method whose name matches and whose parameter count equals the
        // number of words, with the last word keeping any spaces. Each word becomes an int or a
        // String. Unity's AndroidJavaObject.Call instead picks the method from the C# argument
        // types.
        for (Method method : sdk.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            String[] words = types.length == 0 ? new String[0] : rest.split(" ", types.length);
            if (!method.getName().equals(name) || words.length != types.length) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i]) : words[i];
            }
            Object result = method.invoke(sdk, args);
            if (method.getReturnType() != void.class) {
                System.out.println("-> " + result);
            }
            return;
        }
        System.out.println("no such call: " + name + " " + rest);
    }

    private void report(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (; m_Toasts < ShadowToast.shownToastCount(); m_Toasts++) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; m_Dialogs < dialogs.size(); m_Dialogs++) {
            AlertDialog dialog = (AlertDialog) dialogs.get(m_Dialogs);
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        ShadowActivity.IntentForResult page;
        while ((page = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            m_Pages.put(page.requestCode, page.intent);
            System.out.println("Page " + page.requestCode + ": " + page.intent.getAction() + " " + page.intent.getExtras());
        }
        if (activity.isFinishing()) {
            System.out.println("Activity finished");
        }
    }
}
