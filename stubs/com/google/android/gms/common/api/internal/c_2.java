// Stands in for Play services' task call: what runs (an s2.i_2) on the connected client with the
// task's source. Built by a_2; there is no Play services to check features against, so the
// features and the auto-resolve flag are accepted and not kept.
package com.google.android.gms.common.api.internal;

import checks.Checks;
import l3.j_2;
import s2.i_2;

public final class c_2 {
    private final i_2 runner;

    private c_2(final i_2 runner) {
        this.runner = runner;
    }

    public static a_2 a() {
        return new a_2();
    }

    public void run(final Object client, final j_2<?> source) {
        runner.accept(client, source);
    }

    public static final class a_2 {
        private i_2 runner;

        public a_2 b(final i_2 runner) {
            this.runner = runner;
            return this;
        }

        public a_2 c(final boolean autoResolveMissingFeatures) {
            return this;
        }

        public a_2 d(final q2.d_2... features) {
            return this;
        }

        public c_2 a() {
            return new c_2(Checks.checkNotNull(runner));
        }
    }
}
