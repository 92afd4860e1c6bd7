/*
 * Decides whether a FieldMask token is missing or will expire within the next hour. The check uses
 * the token's creation time plus its lifetime, compared against the current time in seconds.
 */
package config.expiry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import model.FieldMask;
import timing.Clock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class ExpiryChecker {

    public final Clock store;
    // one hour in seconds
    public static final long HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * The pattern matches a whole string made of 'A' followed by exactly 38 word characters or
     * hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static ExpiryChecker instance;

    public ExpiryChecker(Clock store) {
        this.store = store;
    }

    /**
     * A null or empty token counts as expiring soon. Otherwise createdAt plus expiresIn is
     * compared in seconds with now plus 3600. For example, created at 1000 with expiresIn 3000
     * gives 4000; at now 1500 s the limit is 5100, so the result is true.
     */
    public boolean isExpiringSoon(@NonNull FieldMask mask) {
        if (TextUtils.isEmpty(mask.getToken())) {
            return true;
        }
      long creation = mask.getCreatedAt();
      long expiry = creation + mask.getExpiresIn();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      boolean expiringSoon =  expiry < HOUR_SECONDS + unit.toSeconds(System.currentTimeMillis());
      return expiringSoon;
  }
}
