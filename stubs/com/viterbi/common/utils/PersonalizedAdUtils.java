// Replacement for a common library that is not served here: only what the app calls.
package com.viterbi.common.utils;

import android.content.Context;

public class PersonalizedAdUtils {

    /** The user's saved choice for personalised ads; on while none is saved. */
    public static boolean isPersonalizedAdOn(Context context) {
        return context.getSharedPreferences("personalized_ad", Context.MODE_PRIVATE).getBoolean("PERSONALIZED_AD_ON", true);
    }
}
