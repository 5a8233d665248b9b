/*
 * Replays one resource lookup named by a "TYPE/name" line of resources.lst. The cache rebuild in
 * ResourceLoader posts one such task to the main thread for each entry.
 */
package app.resources;

final class ResourceEntryRunnable implements Runnable {

	private final ResourceType type;
	private final ResourceSet context;
	private final String name;

	/**
	 * The context is stored as the wider ResourceSet, but only a PrefixedResources can be passed
	 * in, so the casts in run always succeed.
	 */
	public ResourceEntryRunnable(ResourceType type, PrefixedResources context, String name) {
		this.type = type;
		this.context = context;
		this.name = name;
	}

	@Override
	public void run() {
		// Any exception from a lookup is swallowed, so a failing entry never throws on the thread
		// that runs it.
		try {
			ResourceType objectType = type;
			ResourceSet context = this.context;
			String name = this.name;
			// Types without a case are ignored.
			switch (objectType) {
				case STRING:
					((PrefixedResources) context).getString(name, new String[0]);
					break;
				case DIMEN:
					((PrefixedResources) context).getDimension(name);
					break;
				case DRAWABLE:
					((PrefixedResources) context).getDrawable(name);
					break;
				case COLOR:
					PrefixedResources themed = (PrefixedResources) context;
					// Colors are resolved through the colors table with the theme and the
					// qualified name, not through a single getter.
					themed.colors.getColor(themed.theme, themed.qualify(name));
					break;
				case FONT:
					((PrefixedResources) context).getTypeface(name);
					break;
			}
		} catch (Exception e) {
			// entries that fail to load are skipped
		}
	}
}
