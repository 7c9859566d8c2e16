/*
 * Checks that MoreLoginActivity opens without finishing and that a click on its back button is
 * what makes it finish.
 */
package com.calsabex.hotnews247;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsabex.hotnews247.activity.MoreLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreLoginActivityTest extends AppTest {

    @Test
    public void opensAndBackButtonClosesIt() {
        MoreLoginActivity login = Robolectric.buildActivity(MoreLoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        login.findViewById(R.id.back_button).performClick();
        assertTrue(login.isFinishing());
    }
}
