/*
 * Static helpers used across the app: a blank-string test, toasts with a fallback text, a device
 * id that lasts across starts, saving a bitmap to the cache, masking phone numbers and pairing
 * goods into rows of two.
 */
package com.valrilor.ss.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrilor.ss.EltApplication;
import com.valrilor.ss.R;
import com.valrilor.ss.bean.DoubleGoodEntity;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Static helpers shared by the screens, presenters and interactors.
 */
public class CommonUtils {

    /**
     * Private so the class is never instantiated.
     */
    private CommonUtils() {
    }

    /**
     * A failure without a text (a request that timed out) is told as a network error.
     */
    public static void makeEventToast(Context ctx, String msg, boolean longToast) {
        // Because the check uses isEmpty, a message of only spaces also gets the
        // common_request_failed text.
        Toast.makeText(ctx, isEmpty(msg) ? ctx.getString(R.string.common_request_failed) : msg,
                longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(String s) {
        // null, "" and "   " all count as empty. The trim catches the last case, which
        // TextUtils.isEmpty alone would not.
        return TextUtils.isEmpty(s) || s.trim().length() == 0;
    }

    /**
     * The device id is made once (the Android id, or a random one where there is none) and kept
     * under DEVICE_IMEI, so the server sees the same device on every start.
     */
    public static String getDeviceID(Context ctx) {
        // The stored id is tried first, so the Android id is read only when nothing has been saved
        // yet.
        String id = EltPref.getSharedPreferences().getString(EltPrefSettings.DEVICE_IMEI.getId(), "");
        if (isEmpty(id)) {
            id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (isEmpty(id)) {
                // The random fallback is a UUID without dashes, 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            try {
                EltPref.savePreference(EltPrefSettings.DEVICE_IMEI, id, true);
            } catch (IOException e) {
                // A failed save is only logged, and the id is still returned. The next call then
                // makes the id again, and a random one would come out different.
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder and returns the file's path, or
     * null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bmp) {
        // The name carries the current millisecond, so each call normally writes a new file, and
        // earlier files stay in the cache folder.
        File file = new File(EltApplication.getInstance().getCacheDir(), "avator_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. The try-with-resources closes the stream whether compress
            // succeeds or an IOException is thrown.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Masks the middle four digits: 13812345678 becomes 138****5678. Shorter numbers are returned
     * as they are.
     */
    public static String mixPhoneNum(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first three and last four characters around four asterisks, whatever the
        // length in between.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Pairs the goods two to a row; an odd last good has no second.
     */
    public static List<DoubleGoodEntity> getDoubleGoodList(List<GoodEntity> list) {
        List<DoubleGoodEntity> rows = new ArrayList<DoubleGoodEntity>();
        // i advances by two. Five goods give three rows: 0 and 1, 2 and 3, and then 4 alone with
        // no second set.
        for (int i = 0; i < list.size(); i += 2) {
            DoubleGoodEntity row = new DoubleGoodEntity();
            row.setFirst(list.get(i));
            if (i + 1 < list.size()) {
                row.setSecond(list.get(i + 1));
            }
            rows.add(row);
        }
        return rows;
    }
}
