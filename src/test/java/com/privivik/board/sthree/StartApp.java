/*
 * The config server is started first and its URL set as api.baseUrl before RxHttpManager.init,
 * since init reads the base URL once. After the privacy dialog's agree button is clicked, the loop
 * waits for each screen to start the next one, prints the current screen and starts the next
 * through Host, until the started screen is a MainActivity. It ends by printing MainActivity's tab
 * titles and stopping the server.
 */
package com.privivik.board.sthree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivik.board.sthree.activity.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

/**
 * Not a test: starts the app as its host would, with the config stand-in as its server, agrees to
 * the privacy dialog and follows each started screen to MainActivity, printing what each shows.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer(0, new File(ConfigServer.DATA_FILE));
        System.setProperty("api.baseUrl", server.baseUrl());
        com.privivik.board.sthree.util.RxHttpManager.init(App.getInstance());
        System.out.println("config server: " + server.baseUrl());
        System.out.println("[StartActivity]");

        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Taken to be the privacy dialog, since its agree button is clicked next.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
        System.out.println("  -> tap 同意");
        dialog.findViewById(R.id.btn_agree).performClick();

        while (!(screen instanceof MainActivity)) {
            // Host.nextStarted throws an AssertionError after ten seconds if the screen starts
            // nothing, which ends the run.
            Intent next = Host.nextStarted(screen);
            print(screen);
            screen = Host.start(next);
        }
        print(screen);
        QMUITabSegment tabs = screen.findViewById(R.id.tabs);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(i == 0 ? "" : " | ").append(tabs.getTab(i).getText());
        }
        System.out.println("  tabs: " + names);
        server.stop();
    }

    private static void print(Activity activity) {
        // A condition that already holds still idles the main looper once, moving its clock 50 ms,
        // because runUntil checks only after the first pass.
        Host.runUntil(() -> true);
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts(activity.getWindow().getDecorView())
                + (activity.isFinishing() ? " (finishing)" : ""));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view is skipped together with all its children; buttons extend
        // TextView, so their labels are collected too.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
