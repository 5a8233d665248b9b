/*
 * Maps a list of beneficiary groups to one flat list for display. The order is group headers, then
 * titled named lists, each followed by its items.
 */
package com.evnorix.nedbank.roa.views;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.model.BeneficiaryGroups;
import app.model.NamedList;
import app.observable.MappedValue;
import text.StringUtils;

public final class FilterTransform extends MappedValue {

    public FilterTransform(MappedValue source) {
        super(source);
    }


    // Flattens the groups into one list of group headers, list headers and their items.
    @Override
    public final Object transform(Object obj) {
        List groups = (List) obj;
        ArrayList list = new ArrayList<>();

        for (BeneficiaryGroups group : (List<BeneficiaryGroups>) groups) {
            // A group header is added only when there are two or more groups and the group has a
            // non-empty title. With a single group, the output starts directly with its lists.
            if (groups.size() > 1) {
                String title = group.title;
                Charset charset = StringUtils.CHARSET;
                if (!TextUtils.isEmpty(title)) {
                    list.add(group);
                }
            }

            // A named list with a null or empty title adds no header, but its items are still
            // added.
            for (NamedList subGroup : group.lists) {
                String title = subGroup.title;
                Charset charset = StringUtils.CHARSET;
                if (!TextUtils.isEmpty(title)) {
                    list.add(subGroup);
                }

                // Two groups A and B, where A has list L1 with items x and y, give [A, L1, x, y,
                // B, ...].
                list.addAll(subGroup.items);
            }
        }

        return list;
    }
}
