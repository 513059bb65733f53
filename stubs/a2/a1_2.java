// Stands in for Play services' interface of an ad's callback behind a binder (made by z0_2.D5).
package a2;

import android.os.IInterface;

public interface a1_2 extends IInterface {
}
