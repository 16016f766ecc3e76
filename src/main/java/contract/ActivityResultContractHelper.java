/*
 * Activity result contract for account sign-in: createIntent builds the system chooser limited to
 * one account type, and parseResult reads the picked account's name from the reply.
 */
package contract;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the system to choose a Google account; the result is the chosen account's name, or null.
 */
public final class ActivityResultContractHelper extends ActivityResultContract<Void, String> {
    @Override
    public Intent createIntent(Context context, Void input) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the allowed-types array is set; the other nulls leave the chooser's defaults.
        // MainActivityTest reads the array back under the extra allowableAccountTypes.
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
        Intrinsics.checkNotNullExpressionValue(intent, "newChooseAccountIntent(\u2026, null, null, null, null)");
        return intent;
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        // A cancel, any other result code or a missing reply gives null, which LoginResultCallback
        // treats as no sign-in.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        // Still null if the reply lacks the account name extra.
        return intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
    }
}
