package app.resources;

public class DefaultDrawableResources
        extends DrawableResources {

    protected DefaultDrawableResources() {
        super(null, null, null);
    }
}
