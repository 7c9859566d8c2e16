/*
 * Builds the about screen and checks its version text and three taps: the website link opens
 * WebViewActivity with the link's own text as its url extra, and both contact and advertising send
 * a mailto SENDTO intent.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calsabex.hotnews247.activity.AboutUsActivity;
import com.calsabex.hotnews247.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends AppTest {

    @Test
    public void showsVersionOpensWebsiteInWebPageAndMailForContactAndAds() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());

        TextView link = about.findViewById(R.id.website_link);
        link.performClick();
        // getNextStartedActivity pops the intent, so each later call sees only the start caused by
        // the next tap.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Compared against the link's displayed text, not against a fixed address.
        assertEquals(link.getText().toString(), web.getStringExtra("url"));

        about.findViewById(R.id.cantact_us_text).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        about.findViewById(R.id.ads_service_text).performClick();
        // The same checks as for contact; no recipient is compared.
        mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
