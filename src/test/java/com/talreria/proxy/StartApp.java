package com.talreria.proxy;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app from its manifest's launcher under Robolectric, against the backend stand-in in
 * this JVM, and prints the screen it reaches with its visible texts. Not in the default test run:
 * {@code mvn -q test -Dtest=StartApp}.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Prints the first screen the launcher starts, not the launcher itself.
        Activity screen = next(launch());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too; empty texts are skipped.
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
