/*
 * Result callback that toggles the overdraft controller when the result is TRUE. equals avoids a
 * cast, so FALSE, null and non-Boolean results are ignored.
 */
package app.products;

import java.io.Serializable;

import navigation.ResultCallback;

public final class OverdraftResultHandler extends ResultCallback {

    public final OverdraftController owner;

    public OverdraftResultHandler(OverdraftController controller) {

        owner = controller;
    }

    @Override
    public final void onResult(Serializable e) {

        Boolean b = Boolean.TRUE;
        if (b.equals(e)) {
            OverdraftController st = this.owner;
            st.setToggled(b);
        }
    }
}
