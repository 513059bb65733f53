// Stands in for Play services' interface of an ad's content behind a binder (made by ny.D5).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface oy extends IInterface {
}
