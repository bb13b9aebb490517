/*
 * Round-trips a UserInfoVO through a Parcel and checks that staffId and QW_STAFFID both come back,
 * which needs writing and reading to follow the same field order.
 */
package com.zalvania.winecomment.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoVOTest {
    @Test
    public void staffIdAndTheFieldsAfterItCrossAParcel() {
        UserInfoVO user = new UserInfoVO();
        user.setStaffId("S-7");
        user.setQW_STAFFID("QW-9");
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start.
        parcel.setDataPosition(0);
        UserInfoVO copy = UserInfoVO.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("S-7", copy.getStaffId());
        assertEquals("QW-9", copy.getQW_STAFFID());
    }
}
