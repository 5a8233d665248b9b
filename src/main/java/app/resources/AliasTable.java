/*
 * Maps resource names to replacement names for each resource type. addAlias stores each key and
 * alias pair at the front of that type's list, compiling a key that contains '*' into a regular
 * expression. lookupAlias walks the list from the front and returns the first alias whose key or
 * pattern matches. Because of the front insertion, a pair added later overrides an earlier pair
 * that matches the same name.
 */
package app.resources;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import java.util.regex.Pattern;

public abstract class AliasTable implements ResourceConfig {

    public final ConcurrentHashMap<ResourceType, List<AliasEntry>> aliasesByType = new ConcurrentHashMap<ResourceType, List<AliasEntry>>();

    public final void addAlias(ResourceType type, String key, String alias) {
        List<AliasEntry> entryList;
        // Get-or-create runs under the map's lock, so two threads adding the first entry for a
        // type cannot each install a list and lose one. The list is created even when the alias is
        // empty.
        synchronized (aliasesByType) {
            entryList = aliasesByType.get(type);
            if (entryList == null) {
                entryList = new ArrayList<AliasEntry>();
                aliasesByType.put(type, entryList);
            }
        }
        // Empty or null aliases are dropped. Inserting at index 0 makes the newest entry win:
        // after adding 'a.*' to X and then 'a.b' to Y, looking up 'a.b' returns Y.
        if (!TextUtils.isEmpty(alias))
            entryList.add(0, new AliasEntry(key, alias));
    }

    public final String lookupAlias(ResourceType type, String resource) {
        List<AliasEntry> aliasList = aliasesByType.get(type);
        if (aliasList != null) {
            for (AliasEntry entry : aliasList) {
                Pattern p = entry.pattern;
                // Wildcard entries need a full match of the whole name, and plain entries compare
                // exactly. Null comes back when nothing matches.
                if ((p != null) ? p.matcher(resource).matches() : entry.key.equals(resource))
                    return entry.value;
            }
        }
        return null;
    }

    public static final class AliasEntry {
        public static final java.util.regex.Pattern WILDCARD_RUN = java.util.regex.Pattern.compile("\\*{3,}");
        public static final java.util.regex.Pattern DOT = java.util.regex.Pattern.compile("\\.");
        public final String value;
        /**
         * Exactly one of pattern and key is set: pattern for keys containing '*', key otherwise.
         * lookupAlias picks its test by which one is non-null.
         */
        public Pattern pattern;
        public String key;

        public AliasEntry(String key, String value) {
            this.value = value;
            if (key.contains("*")) {
                StringBuilder sb = new StringBuilder();
                key = WILDCARD_RUN.matcher(key).replaceAll("**");
                String[] x = DOT.split(key);
                int l = x.length - 1;
                boolean prependDot = false;
                for (int i = 0; i <= l; i++) {
                    boolean isFirst = i == 0;
                    boolean isLast = i == l;
                    String part = x[i];
                    // A whole '**' segment matches any number of dot-separated segments, including
                    // none. For example '**.foo' becomes '(.*\.)?foo', which matches both 'foo'
                    // and 'x.y.foo'.
                    if ("**".equals(part)) {
                        if (isFirst && isLast)
                            sb.append(".*");
                        else if (isFirst)
                            sb.append("(.*\\.)?");
                        else if (isLast)
                            sb.append("(\\..*)?");
                        else
                            sb.append("\\.(.*\\.)?");
                        // The '**' forms already contain their dots, so the next literal segment
                        // must not add another.
                        prependDot = false;
                    } else {
                        if (prependDot)
                            sb.append("\\.");

                        // Within one segment, '*' matches any run of non-dot characters and '**'
                        // matches anything. For example 'a.*.c' compiles to 'a\.[^.]*\.c'.
                        int pl = part.length() - 1;
                        int p = 0;
                        for (; ; ) {
                            int idx = part.indexOf('*', p);
                            if (idx > -1) {
                                if (idx > p)
                                    sb.append(part.substring(p, idx));
                                if (idx < pl && part.charAt(idx + 1) == '*') {
                                    // '**' stands for anything
                                    sb.append(".*");
                                    p = idx + 2;
                                } else {
                                    // '*' stands for any token
                                    sb.append("[^.]*");
                                    p = idx + 1;
                                }
                            } else {
                                if (p < part.length())
                                    sb.append(part.substring(p));
                                break;
                            }
                        }
                        prependDot = true;
                    }
                }
                pattern = Pattern.compile(sb.toString());
            } else {
                this.key = key;
            }
        }
    }
}
