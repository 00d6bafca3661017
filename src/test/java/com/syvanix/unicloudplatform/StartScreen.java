/*
 * Starts the app from its launcher intent inside Robolectric and prints the name and visible texts
 * of the screen the launcher asks for. It also prints the texts of any dialog still showing and
 * draws the screen and that dialog into target/start-screen.png. main runs the class through
 * JUnitCore, so it works as a plain program.
 */
package com.syvanix.unicloudplatform;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app the way Android would, with Robolectric as the host and the backend stand-in in-process,
 * prints what the screen shows and writes target/start-screen.png. Run by `mvn -q test-compile exec:exec`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status 0 only if every test passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // server() starts the local server once and sets smartcity.baseUrl to its address.
        System.out.println("backend stand-in at " + TestApp.server().baseUrl());
        Activity home = TestApp.launcher().get();
        System.out.println("launcher: " + home.getClass().getSimpleName());
        // The home asks for another activity over itself; launchNext starts it and idles the main
        // looper.
        Activity top = TestApp.launchNext();
        System.out.println("screen: " + top.getClass().getSimpleName());
        View screen = top.getWindow().getDecorView();
        System.out.println("  shows: " + TestApp.texts(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dismissed dialog, so only one still showing is captured.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("dialog shows: " + TestApp.texts(dialogView));
        }
        // A view that was never laid out has width or height 0, which createBitmap rejects; max
        // keeps the bitmap at least 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogView != null) {
            // Centres the dialog: for a 1080-wide screen and an 800-wide dialog, it shifts right
            // by (1080 - 800) / 2 = 140.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
