/*
 * Follows the camera search path from HomeActivity's first tab. Setup clicks the camera button,
 * checks the capture intent started for result with request code 107, and keeps it. Each test
 * writes a PNG where FileUtil.getSaveFile points and returns a result for that intent. It then
 * checks whether SearchResultActivity starts with the recognised words and whether the server's
 * recognition count rises. recognitions reads that count through RequestCenter and blocks until it
 * arrives.
 */
package com.peldanex.asouti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.ImgGraphTJRecogCountBean;
import com.peldanex.asouti.main.HomeActivity;
import com.peldanex.asouti.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSearchTest {
    private HomeActivity home;
    private Intent camera;

    @Before
    public void takePhoto() throws Exception {
        TestServer.start();
        // FileProvider caches its roots for the process; each test has a data dir of its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection is needed to reach and clear it.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fragment 0 is the first tab, and btnCamera is looked up in its view.
        home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(107, started.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        camera = started.intent;
        // Drains the next started activity so that later null and class checks see only activities
        // started after the capture result.
        shadowOf(home).getNextStartedActivity();
    }

    /** The camera's part: a photo at the output path, white with these words in black. */
    private void photo(String words) throws Exception {
        // A 900 by 240 canvas with 72-pixel text starting at x 40 on baseline 150. An empty string
        // leaves a plain white image with nothing to recognise.
        Bitmap bitmap = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        canvas.drawText(words, 40, 150, paint);
        try (FileOutputStream out = new FileOutputStream(FileUtil.getSaveFile(home.getApplicationContext()))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private int recognitions() {
        // -1 means no answer yet. onFailure leaves it at -1, so a failed request keeps the wait
        // polling.
        AtomicInteger count = new AtomicInteger(-1);
        RequestCenter.ImgGraphTJRecogCountReq(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                count.set(((ImgGraphTJRecogCountBean) responseObj).getData().getCount());
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        }, home);
        TestServer.waitFor(() -> count.get() >= 0);
        return count.get();
    }

    @Test
    public void wordsInThePhotoAreSearchedAndCounted() throws Exception {
        // The count is read first so the later check is relative, +1 over whatever the server held
        // before the test.
        int before = recognitions();
        photo("真核细胞");
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        // The results screen is started after recognition finishes in the background, so the test
        // polls for it instead of reading at once.
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("真核细胞", results.getStringExtra("text"));
        // The count is polled separately, since the recognition record is not tied to the moment
        // the results screen starts.
        TestServer.waitFor(() -> recognitions() == before + 1);
    }

    @Test
    public void photoWithoutTextPostsNothing() throws Exception {
        int before = recognitions();
        photo("");
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        // A photo without text still adds one recognition, but no screen is started and home stays
        // open.
        TestServer.waitFor(() -> recognitions() == before + 1);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void cancelledCaptureDoesNothing() throws Exception {
        int before = recognitions();
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled capture gives nothing to wait on, so a fixed sleep gives any stray request
        // time before the count is compared.
        Thread.sleep(500);
        assertEquals(before, recognitions());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
