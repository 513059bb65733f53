/*
 * Drives the game as a libGDX ApplicationListener. create starts loading assets through CardTable
 * and sets up a camera, a sprite batch and the logo and loading images. render shows those images
 * until CardTable reports it is loaded. On that same frame it builds and scales the table
 * background, initialises GameManager and returns to the menu. On later frames it draws the table
 * and then calls GameManager.render. resize computes the letterbox rectangle that Viewport uses.
 */
package app.screen;

import android.app.Activity;

import com.badlogic.gdx.utils.Scaling;

import com.badlogic.gdx.graphics.Texture;

public class GameListener implements com.badlogic.gdx.ApplicationListener {
    private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
    private app.ui.ImageActor tableImage;
    private app.ui.ImageActor loadingImage;
    private app.ui.ImageActor companyLogo;
    private CardTable table;
    private com.badlogic.gdx.graphics.OrthographicCamera viewport;
    com.badlogic.gdx.math.Vector2 scale = new com.badlogic.gdx.math.Vector2(0,0);
    com.badlogic.gdx.math.Vector2 screenSize;
    com.badlogic.gdx.math.Rectangle screenBounds;
    private Activity activity;

    public GameListener(Activity act) {
        activity = act;
    }

    @Override
    public void resume() {
        // GameManager is only initialised in render once loading has finished, so pause, resume
        // and dispose can arrive before it exists.
        if (GameManager.getInstance() != null)
            GameManager.getInstance().onResume();
    }

    @Override
    public void pause() {
        if (GameManager.getInstance() != null)
            GameManager.getInstance().onPause();
    }

    @Override
    public void dispose() {
        if (GameManager.getInstance() != null)
            GameManager.getInstance().dispose();
        batch.dispose();
        // These two textures were created directly in create rather than through CardTable's
        // AssetManager, so they are disposed here.
        companyLogo.getTexture().dispose();
        loadingImage.getTexture().dispose();
    }

    @Override
    public void resize(int width, int height) {
        screenSize = new com.badlogic.gdx.math.Vector2(width, height);
        // Example with width 1280 on a 1920×1200 screen: fit scale = min(1920/1280, 1200/720) =
        // 1.5, giving 1920×1080, so the remaining 0×120 is halved into an offset of (0, 60).
        scale.set(Scaling.fit.apply(Viewport.width, 720, screenSize.x, screenSize.y));
        screenSize.sub(scale);
        screenSize.scl(0.5f);

        // Viewport.unproject reads this rectangle, so it must be set before any touch is handled.
        Viewport.camera = screenBounds = new com.badlogic.gdx.math.Rectangle(screenSize.x, screenSize.y,
                scale.x , scale.y);
    }

    @Override
    public void create() {
        table = CardTable.getInstance();
        // Assets are queued first, so they load while the logo screen is shown.
        table.loadAssets();

        Texture companyLogoImg = new Texture(com.badlogic.gdx.Gdx.files.internal("gfx/ui/company_logo.png"));
        companyLogoImg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        companyLogo = new app.ui.ImageActor(companyLogoImg);
        // This centres the logo on the virtual 720-high screen, with 360 as its vertical middle.
        companyLogo.setPosition(Viewport.width / 2 - companyLogo.getWidth() / 2, 360 - companyLogo.getHeight() / 2);

        batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
        viewport = new com.badlogic.gdx.graphics.OrthographicCamera(Viewport.width, 720);
        viewport.position.set(Viewport.width / 2, 360, 0);

        Texture loading = new Texture(com.badlogic.gdx.Gdx.files.internal("gfx/loading.png"));
        loading.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadingImage = new app.ui.ImageActor(loading);
        // The loading image sits at the bottom-right corner, with a quarter of its height below
        // the bottom edge.
        loadingImage.setPosition(Viewport.width - loadingImage.getWidth(),
                -loadingImage.getHeight() * 0.25f);
    }

    @Override
    public void render() {
        com.badlogic.gdx.Gdx.gl.glClearColor(1, 1, 1, 1);
        // 16384 is GL_COLOR_BUFFER_BIT, so only the colour buffer is cleared to white.
        com.badlogic.gdx.Gdx.gl.glClear(16384);

        viewport.update();
        batch.setProjectionMatrix(viewport.combined);
        if (table.isLoaded()) {
            batch.begin();
            tableImage.draw(batch, 1.0f);
            batch.end();
            // GameManager was initialised on the frame when loading finished, so it is non-null
            // here.
            GameManager.getInstance().render();
        } else {
            table.updateParticles(com.badlogic.gdx.Gdx.graphics.getDeltaTime());

            // Draw our logos while waiting for assets.
            batch.begin();
            companyLogo.draw(batch, 1.0f);
            loadingImage.draw(batch, 1.0f);

            batch.end();

            // Checked again because updateParticles above may have just set loaded; the table and
            // GameManager are then set up exactly once, on this frame.
            if (table.isLoaded()) {
                tableImage = new app.ui.ImageActor(CardTable.getInstance().getTexture("gfx/red_table2-01.png"));
                float scaleX = 1;
                // With height 512, width 1024 and Viewport.width 1280, the scale is 720 / 512 =
                // 1.40625. Then 1024 * 1.40625 = 1440 ≥ 1280, so the scale stays and x offset =
                // (1280 - 1440) / 2 = -80.
                if (tableImage.getHeight() < 720)    {
                    scaleX = 720 / tableImage.getHeight();
                }
                // Example: a 1024×1024 texture with Viewport.width 1600 skips the height step, and
                // 1024 < 1600 gives scale 1.5625, so y = (720 − 1600) / 2 = −440.
                if (scaleX * tableImage.getWidth() < Viewport.width) {
                    scaleX = Viewport.width * 1.0f / tableImage.getWidth();
                }
                tableImage.setScale(scaleX);
                tableImage.setX((Viewport.width - tableImage.getWidth() * scaleX) / 2);
                tableImage.setY((720 - tableImage.getHeight() * scaleX) / 2);
                // GameManager has to be initialised before returnToMenu is called on it.
                GameManager.init(this);
                GameManager.getInstance().returnToMenu();

            }
        }
        batch.begin();
        batch.end();
    }

    public Activity getActivity() { return activity; }
}
