/*
 * Round-trips the ad parcels and NamedCount through one Robolectric Parcel. Each value is written,
 * the read position is rewound to zero, and the creator reads it back. Binders are compared by
 * identity. One parcel field serves every step of a test and is recycled after it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.parcel.NamedCount;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * JUnit builds a fresh test instance for each test method, so every test gets its own parcel,
     * and recycle() returns it after that test.
     */
    private final Parcel parcel = Parcel.obtain();

    @After
    public void recycle() {
        parcel.recycle();
    }

    /**
     * Writes at the parcel's current position but always reads from 0, so a second call in the
     * same test works only if the position was reset to 0 before it.
     */
    private <T> T roundTrip(final Parcelable value, final Parcelable.Creator<T> creator) {
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void adParcel() {
        final Binder binder = new Binder();
        final AdParcel read = roundTrip(new AdParcel(true, binder), AdParcel.CREATOR);
        assertTrue(read.getEnabled());
        // assertSame requires the very Binder object written to come back through
        // getContent().asBinder(), not an equal copy.
        assertSame(binder, read.getContent().asBinder());
        // Without this rewind the second value would be written after the first, while roundTrip
        // reads from 0 and would hand back the enabled ad again.
        parcel.setDataPosition(0);
        // A null binder must read back as null content rather than as a wrapper around nothing.
        final AdParcel empty = roundTrip(new AdParcel(false, null), AdParcel.CREATOR);
        assertFalse(empty.getEnabled());
        assertNull(empty.getContent());
    }

    @Test
    public void adParcelWithCallback() {
        final Binder callback = new Binder();
        final Binder link = new Binder();
        final AdParcelWithCallback read = roundTrip(new AdParcelWithCallback(true, callback, link),
                AdParcelWithCallback.CREATOR);
        assertTrue(read.getEnabled());
        assertSame(callback, read.getCallback().asBinder());
        assertSame(link, read.getContent().asBinder());
        parcel.setDataPosition(0);
        final AdParcelWithCallback empty = roundTrip(new AdParcelWithCallback(false, null, null),
                AdParcelWithCallback.CREATOR);
        assertFalse(empty.getEnabled());
        assertNull(empty.getCallback());
        assertNull(empty.getContent());
    }

    @Test
    public void namedCount() {
        final NamedCount read = roundTrip(new NamedCount("tricks", 5), NamedCount.CREATOR);
        assertEquals("tricks", read.getName());
        assertEquals(5, read.getCount());
    }

    @Test
    public void unknownFieldIsSkipped() {
        // The parcel is built through u2.c_2 calls rather than NamedCount.writeToParcel. The
        // creator is then expected to read no name and a count of 3 from it.
        final int start = u2.c_2.a(parcel);
        u2.c_2.m(parcel, 9, "later", false);
        u2.c_2.h(parcel, 2, 3);
        u2.c_2.b(parcel, start);
        parcel.setDataPosition(0);
        final NamedCount read = NamedCount.CREATOR.createFromParcel(parcel);
        assertNull(read.getName());
        assertEquals(3, read.getCount());
    }
}
