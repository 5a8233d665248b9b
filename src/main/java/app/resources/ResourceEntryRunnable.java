package app.resources;

/**
 * Resolves one listed entry and discards the value. Any exception is caught inside run, so a
 * failing entry never escapes to the Handler.
 */
final class ResourceEntryRunnable implements Runnable {

	private final ResourceType type;
	private final ResourceContext context;
	private final String name;

	public ResourceEntryRunnable(ResourceType type, ThemedResourceContext context, String name) {
		this.type = type;
		this.context = context;
		this.name = name;
	}

	@Override
	public void run() {
		try {
			ResourceType objectType = type;
			ResourceContext context = this.context;
			String name = this.name;
			switch (objectType) {
				case STRING:
					((ThemedResourceContext) context).getString(name, new String[0]);
					break;
				case DIMENSION:
					((ThemedResourceContext) context).getDimension(name);
					break;
				// Unlike the other cases, this one needs no cast to ThemedResourceContext. Types
				// without a case are ignored.
				case DIMENSION_PIXEL_SIZE:
					context.getDimensionPixelSize(name);
					break;
				case DRAWABLE:
					((ThemedResourceContext) context).getDrawable(name);
					break;
				case COLOR:
					ThemedResourceContext themed = (ThemedResourceContext) context;
					themed.colors.getColor(themed.theme, themed.getColorId(name));
					break;
				case TYPEFACE:
					((ThemedResourceContext) context).getTypeface(name);
					break;
			}
		} catch (Exception e) {
			// entries that fail to load are skipped
		}
	}
}
