package app.screen;

import android.app.Activity;

import p1.g0_2;

import v0.m_2;

/**
 * Drives loading and rendering. GameManager exists only after assets finish loading, so the
 * lifecycle calls check it for null.
 */
public class GameListener implements n0.d_2 {
    private w0.k_2 batch;
    private u3.g_2 tableImage;
    private u3.g_2 loadingImage;
    private u3.g_2 companyLogo;
    private CardTable table;
    private v0.j_2 viewport;
    j1.j_2 scale = new j1.j_2(0,0);
    j1.j_2 screenSize;
    j1.i_2 screenBounds;
    private Activity activity;

    public GameListener(Activity act) {
        activity = act;
    }

    @Override
    public void a() {
        if (GameManager.getInstance() != null)
            GameManager.getInstance().onResume();
    }

    @Override
    public void b() {
        if (GameManager.getInstance() != null)
            GameManager.getInstance().onPause();
    }

    @Override
    public void c() {
        if (GameManager.getInstance() != null)
            GameManager.getInstance().dispose();
    }

    @Override
    public void d(int width, int height) {
        // Viewport.camera is set here and read by Viewport.unproject, so this must run before any
        // touch is handled.
        screenSize = new j1.j_2(width, height);
        scale.c(g0_2.fit.c(Viewport.width, 720, screenSize.e, screenSize.f));
        screenSize.d(scale);
        screenSize.a(0.5f);

        Viewport.camera = screenBounds = new j1.i_2(screenSize.e, screenSize.f,
                scale.e , scale.f);
    }

    @Override
    public void e() {
        table = CardTable.getInstance();
        table.loadAssets();

        m_2 companyLogoImg = new m_2(n0.h_2.e.c("gfx/ui/company_logo.png"));
        companyLogoImg.D(m_2.b_2.Linear, m_2.b_2.Linear);
        companyLogo = new u3.g_2(companyLogoImg);
        // Centred on (Viewport.width / 2, 360), the middle of the 720-high virtual screen.
        companyLogo.I(Viewport.width / 2 - companyLogo.x() / 2, 360 - companyLogo.r() / 2);

        batch = new w0.k_2();
        viewport = new v0.j_2(Viewport.width, 720);
        viewport.a.l(Viewport.width / 2, 360, 0);

        m_2 loading = new m_2(n0.h_2.e.c("gfx/loading.png"));
        loading.D(m_2.b_2.Linear, m_2.b_2.Linear);
        loadingImage = new u3.g_2(loading);
        // Placed at the right edge and shifted down by a quarter of its r().
        loadingImage.I(Viewport.width - loadingImage.x(),
                -loadingImage.r() * 0.25f);
    }

    @Override
    public void f() {
        n0.h_2.h.glClearColor(1, 1, 1, 1);
        // 16384 is GL_COLOR_BUFFER_BIT, so only the colour buffer is cleared.
        n0.h_2.h.glClear(16384);

        viewport.c();
        batch.A(viewport.f);
        // tableImage is non-null only from the frame in which loading finished.
        if (table.isLoaded()) {
            batch.s();
            tableImage.p(batch, 1.0f);
            batch.end();
            GameManager.getInstance().render();
        } else {
            table.updateParticles(n0.h_2.b.a());

            // Draw our logos while waiting for assets.
            batch.s();
            companyLogo.p(batch, 1.0f);
            loadingImage.p(batch, 1.0f);

            batch.end();

            if (table.isLoaded()) {
                tableImage = new u3.g_2(CardTable.getInstance().getTexture("gfx/red_table2-01.png"));
                float scaleX = 1;
                // With r() 512, x() 1024 and Viewport.width 1280, the scale is 720 / 512 =
                // 1.40625. Then 1024 * 1.40625 = 1440 ≥ 1280, so the scale stays and x offset =
                // (1280 - 1440) / 2 = -80.
                if (tableImage.r() < 720)    {
                    scaleX = 720 / tableImage.r();
                }
                if (scaleX * tableImage.x() < Viewport.width) {
                    scaleX = Viewport.width * 1.0f / tableImage.x();
                }
                tableImage.K(scaleX);
                tableImage.P((Viewport.width - tableImage.x() * scaleX) / 2);
                tableImage.Q((720 - tableImage.r() * scaleX) / 2);
                // GameManager is created here, in the single frame where isLoaded first turns
                // true.
                GameManager.init(this);
                GameManager.getInstance().returnToMenu();

            }
        }
        batch.s();
        batch.end();
    }

    public Activity getActivity() { return activity; }
}
