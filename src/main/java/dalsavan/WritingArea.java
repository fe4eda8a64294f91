package dalsavan;

/**
 * The size of the writing area.
 */
public class WritingArea {
    /**
     * The width the user is writing on.
     */
    public final float width;
    /**
     * The height the user is writing on.
     */
    public final float height;

    /**
     * Neither value is checked, so zero or negative sizes are accepted as given.
     */
    public WritingArea(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }
}
