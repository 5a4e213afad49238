package com.jallevio.moreapp;

import android.support.v7.app.AppCompatActivity;

import com.jallevio.moreapp.utils.MoreAppPrefs;

/**
 * Turns the number lists that the SDK's native library (jallevio-auth) hands out into the address and the
 * file name of the maker's server, and stores them in MoreAppPrefs.
 */
public class MoreAuthenticationKey {

    // the server's address: the list from returnfibo
    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String numbers, String key, String mode,
                                                                      AppCompatActivity activity, int encCode, int decCode) {
        new MoreAppPrefs(activity).setMoreDownloadURL(decode(numbers, encCode, decCode));
    }

    // the file name of the catalogue: the list from returnUser
    public static void CIPHER_TO_DHKEY_AGREEMENT_BIT_KEYGENERATOR(String numbers, String key, String mode,
                                                                   AppCompatActivity activity, int encCode, int decCode) {
        new MoreAppPrefs(activity).setMoreFileName(decode(numbers, encCode, decCode));
    }

    // "[n1, n2, ...]" (Arrays.toString) -> the text whose character i is (n_i - encCode) ^ decCode
    static String decode(String numbers, int encCode, int decCode) {
        StringBuilder text = new StringBuilder();
        for (String number : numbers.replace("[", "").replace("]", "").split(",")) {
            if (!number.trim().equals("")) {
                text.append((char) ((Integer.parseInt(number.trim()) - encCode) ^ decCode));
            }
        }
        return text.toString();
    }
}
