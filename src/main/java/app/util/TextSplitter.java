package app.util;

import com.badlogic.gdx.utils.Array;

/**
 * Splits text into lines at spaces.
 */
public final class TextSplitter {
    /**
     * Line length used when the caller passes -1.
     */
    private static final int DEFAULT_WIDTH = 40;

    private TextSplitter() {
    }

    /**
     * Lines of at most max characters (DEFAULT_WIDTH when max is -1), broken at spaces. A word
     * longer than a line gets a line of its own.
     */
    public static Array<String> split(String text, int max) {
        if (max < 0) max = DEFAULT_WIDTH;

        Array<String> lines = new Array<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            if (line.length() > 0 && line.length() + 1 + word.length() > max) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }
}
