/*
 * Screen controller that lists the document request types an account offers and starts the
 * follow-up flow for the one the user picks. The constructor seeds a DocumentRequest with the
 * account number and the client's phone and email, and registers RequestListController as a child.
 * The list controller supplies RequestItemAdapter for the rows and RequestListLayoutProvider as
 * its loader. Selecting a row writes the type into the shared DocumentRequest and opens either the
 * cross-border controller or the confirm controller.
 */
package app.account;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.account.requests.DocumentRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.PersistentValue;
import app.resources2.LocalizationManager;
import app.resources.PrefixedResources;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.BillPaymentConfirmListener;
import com.evnorix.nedbank.roa.controllers.ListController;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.views.OptionItemView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.requests.DocumentRequestType;
import com.evnorix.nedbanklib.views.ItemListAdapter;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;
import app.observable.EventValue;

import java.io.Serializable;
import java.util.ArrayList;

public final class DocumentRequestController
        extends SimpleController
{
    /**
     * Also written from outside this class: AccountLimitCallback sets its overdraft limit after an
     * account-detail lookup.
     */
    public final Account account;

    /**
     * A single request object shared by this screen and the flow it opens. The list selection and
     * OverdraftTypeListener fill in its fields before it is handed on.
     */
    public final DocumentRequest documentRequest;

    public final RequestListController requestList;

    public DocumentRequestController(SessionController controller, Account account)
    {
        super(controller);

        this.account = account;

        String accountNumber = account.getAccountNumber();
        String phoneNumber = getSession().getClientInfo2().getPhoneNumber();
        String email = getSession().getClientInfo2().getEmail();

        this.documentRequest = new DocumentRequest(accountNumber, phoneNumber, email, uuid);

        this.requestList = new RequestListController(controller);
        children.addChild(requestList);
    }

    @Override
    public final Selectable createView(ActivityContext context)
    {
        // The context must be a SessionViewFactory, or the cast throws ClassCastException. Its
        // path is narrowed to "document_request" so that keys such as "screen_title" resolve under
        // it.
        SessionViewFactory localization = (SessionViewFactory)context;
        return new RequestContainerHolder(localization.withPath("document_request"));
    }

    @Override
    public final int getStage()
    {
        // Opened over the account it came from, with a back button.
        return 3;
    }

    public final class RequestContainerHolder
            extends NavigationHeaderView<Serializable>
    {
        public RequestContainerHolder(SessionViewFactory localization)
        {
            super(localization, DocumentRequestController.this);
            // Sets the title on the outer controller's title value, not on this view.
            DocumentRequestController.this.title.setValue(localization.session.getString("screen_title"));

            setFullWidth(true);

            // createListParams receives a loader built around requestList; the returned params are
            // then stretched to MATCH_PARENT in both directions.
            LinearLayout.LayoutParams params = createListParams(new RequestListLayoutProvider(requestList, context, requestList));
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    public final class RequestListController
            extends ListController<DocumentRequestType>
    {
        public RequestListController(SessionController controller)
        {
            // The rows are the request types returned by the account.
            super(controller, account.getRequests());
        }

        @Override
        public final ZenRecyclerView.ZenAdapter createAdapter(ListPanel list, PersistentValue itemsLiveData)
        {
            SessionViewFactory localization = (SessionViewFactory)list.context;
            RequestItemAdapter adapter = new RequestItemAdapter(localization, itemsLiveData);
            // Padding is read from the "content.padding" style dimension of the same localization
            // that builds the adapter.
            list.setPadding(localization.style.getDimensionPixelSize("content.padding"));

            // the callback subscribes to the selected item when it is created
            list.lifecycle.new ValueCallback<DocumentRequestType>(adapter.itemList) {
                @Override
                public final void onChanged(EventValue<DocumentRequestType> value)
                {
                    // Null events and empty selections are ignored, so nothing opens until a real
                    // type is chosen.
                    if (value != null && value.getValue() != null)
                    {
                        // The type is stored before the next controller is created, because both
                        // follow-up controllers receive this same documentRequest. A cross-border
                        // letters type goes to CrossBorderRequestController and any other type to
                        // DocumentRequestConfirmController; each gets a FlagHandler bound to this
                        // screen.
                        documentRequest.setDocumentType(value.getValue(), (SessionViewFactory)list.context);
                        if (value.getValue().isCrossBorderLetters())
                            new CrossBorderRequestController(DocumentRequestController.this.getSession(), documentRequest).setHandler(new FlagHandler(DocumentRequestController.this));
                        else
                            new DocumentRequestConfirmController(DocumentRequestController.this.getSession(), documentRequest).setHandler(new FlagHandler(DocumentRequestController.this));
                    }
                }
            };
            return adapter;
        }

        @Override
        public final AsyncListController.ListLoader createLoader(SessionViewFactory localization)
        {
            // This controller fills both controller slots of RequestListLayoutProvider.
            return new RequestListLayoutProvider(this, localization, this);
        }
    }

    public final class RequestItemAdapter
            extends ItemListAdapter<DocumentRequestType>
    {
        public RequestItemAdapter(SessionViewFactory localization, PersistentValue<ArrayList<DocumentRequestType>> itemsLiveData)
        {
            super(localization, itemsLiveData);
        }

        @Override
        public final ViewProvider createItemBinder()
        {
            // Each row is rendered by an OptionItemView on this adapter's host.
            return new OptionItemView(host);
        }

        @Override
        public final void onBindViewHolder(@NonNull ItemListAdapter.ItemViewHolder viewHolder, int position)
        {
            ItemViewHolder holder = (ItemViewHolder)viewHolder;
            // A null item list is treated as empty, and position must fall inside the list the
            // adapter reported.
            final DocumentRequestType request = (itemsLiveData.getValue() == null ? new ArrayList<DocumentRequestType>() : itemsLiveData.getValue()).get(position);
            final ViewProvider view = holder.view;

            ((OptionItemView)view).bind(request.toLocalizedString(host.getLocalizer(null).withPath("document_request.item")), null);
            // The row text above is localized under "document_request.item". A click hands this
            // adapter and the row's request to BillPaymentConfirmListener.
            view.getView().setOnClickListener(new BillPaymentConfirmListener(this, 12, request));
        }
    }
}
