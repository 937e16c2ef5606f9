/*
 * Renders the first screen under native graphics mode so views really draw, walks the decor view
 * tree for visible texts, then draws the same decor view into an ARGB bitmap saved as PNG.
 */
package com.beltenia.fakecallgirlsfriendprank;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does (not a test: run it with mvn -q test -Dtest=Start): prints
 * the texts on the first screen and writes its picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.beltenia.fakecallgirlsfriendprank",
                        SplashActivity.class.getName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap throws on a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The target directory must already exist; try-with-resources closes the stream even if
        // compress throws, and PNG is lossless, so the quality value has no effect.
        try (FileOutputStream os = new FileOutputStream("target/start.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screen written to target/start.png");
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE skips its whole subtree, so texts inside hidden or gone
        // containers are never printed even if the children are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
