/*
 * Fills the alias table from asset files at construction. Every file in 'default_resource_alias',
 * then in 'resource_alias', whose name without '.properties' names a ResourceType is read line by
 * line as 'key = alias' pairs. Later pairs are looked up first, so the 'resource_alias' entries
 * override the defaults.
 */
package app.resources;

import android.content.Context;
import android.content.res.AssetManager;

import app.resources3.LocalizedException;
import app.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public final class AssetAliasLoader extends AliasTable {

    public final Logger log = Logger.forClass(AssetAliasLoader.class);

    public AssetAliasLoader(Context context) {
        AssetManager assets = context.getResources().getAssets();
        loadAliases("default_resource_alias", assets);
        loadAliases("resource_alias", assets);
    }

    public final void loadAliases(String dir, AssetManager assets) {
        try {
            for (String clazz : assets.list(dir)) {
                ResourceType type;
                try {
                    // Upper-casing with the root locale maps, for example,
                    // 'color_statelist.properties' to COLOR_STATELIST whatever the device
                    // language.
                    type = ResourceType.valueOf(clazz.replaceAll("\\.properties$", "").toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException e) {
                    // file does not name a resource type
                    continue;
                }
                BufferedReader configReader = new BufferedReader(new InputStreamReader(assets.open(dir + "/" + clazz)));
                for (; ; ) {
                    String alias = configReader.readLine();
                    if (alias == null)
                        break;
                    // The '#' test runs before trimming. Blank lines are dropped by the length
                    // check below.
                    if (!alias.startsWith("#")) {
                        // The limit of 2 splits only at the first '=', so 'a.b = x=y' gives key
                        // 'a.b' and alias 'x=y'.
                        String[] split = alias.trim().split(" *= *", 2);
                        if (split.length != 2)
                            continue;
                        addAlias(type, split[0], split[1]);
                    }
                }
            }
        } catch (IOException e) {
            // Any failure to list or read the assets becomes a fatal LocalizedException.
            LocalizedException exception = new LocalizedException(e, "can't list assets ".concat(dir));
            exception.fatal = true;
            throw exception;
        }
    }
}
