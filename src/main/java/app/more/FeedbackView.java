/*
 * Builds the feedback form for a FeedbackScreen. The topic row's text follows screen.topicField
 * through TopicText, and a tap opens a list of every FeedbackTopic that writes into that same
 * input property. The comment field is bound to screen.commentField. The send button's enabled
 * state follows screen.submitAction.valid. send validates both fields, commits them, then executes
 * screen.form through the primary cookie store, and a SubmitClickHandler observes the result.
 * Every row goes into a padded column, and the column sits inside a scroll view.
 */
package app.more;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.OptionListController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.more.feedback.FeedbackTopic;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.EnabledBinding;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenScrollView;

import inputfields.EditInputField;

import java.io.Serializable;
import java.util.Arrays;

import validation.ValidationException;

/**
 * The feedback form: the topic, chosen from a list, and the comment; send stays off until both are
 * given. Texts under "leave_feedback.form".
 */
public final class FeedbackView extends NavigationHeaderView<Serializable> {

	public final FeedbackScreen screen;

	public final SessionViewFactory factory;

	public final VerticalLayoutBuilder column;

	public FeedbackView(final FeedbackScreen screen, final SessionViewFactory factory, final FeedbackScreen owner) {
		super(factory, owner);
		this.screen = screen;
		this.factory = factory;
		screen.title.setValue(factory.session.getString("title"));
		column = new VerticalLayoutBuilder(factory);
		// The column holds the padding, so the scroll view added last fills the full width.
		column.setPadding(getContentPadding());

		put(label("topic"));
		final StyledTextBuilder topic = new StyledTextBuilder(factory);
		topic.setFormattedText("topic_hint");
		// The bound text takes over from the formatted hint above. TopicText gives the hint while
		// no topic is chosen and the topic's localized name once one is.
		topic.bindText(new TopicText(this));
		topic.setOnClick(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// The picker writes the chosen topic straight into topicField's input property,
				// and TopicText observes that property, so the row updates without more code here.
				final OptionListController<FeedbackTopic> picker = new OptionListController<FeedbackTopic>(screen.getContext(),
						"leave_feedback.topic", Arrays.asList(FeedbackTopic.values()), screen.topicField.getInputProperty());
				picker.navigate(picker, 0);
			}
		});
		put(topic);
		// Built only for what its constructor does; the instance is not kept.
		new TopicResultHandler(this, binding, screen.topicField.getInputProperty());

		put(label("comment"));
		final EditInputField comment = new EditInputField(factory);
		comment.setHintText("comment_hint");
		comment.bindModel(screen.commentField);
		put(comment);

		final LocalizedTextView send = androidx.activity.e_2.f(factory, factory);
		send.setFormattedText("send_button");
		send.setOnClick(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				send();
			}
		});
		// Keeps send disabled while screen.submitAction.valid is false.
		new EnabledBinding(send, send.binding, screen.submitAction.valid);
		put(send);

		final ZenScrollView scroll = new ZenScrollView(factory);
		scroll.addScrollContent(column.view);
		addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/** Writes the topic and the comment into the feedback and sends it. */
	public final void send() {
		// Both fields are validated before either is committed. The first ValidationException goes
		// to screen.onError, nothing is committed and nothing is sent.
		try {
			screen.topicField.validate();
			screen.commentField.validate();
			screen.topicField.commit();
			screen.commentField.commit();
		} catch (ValidationException e) {
			screen.onError(e);
			return;
		}
		// The result holder of the executed form is observed through screen.children.
		new SubmitClickHandler(screen, screen.children, screen.getContext().primaryCookieStore.execute(screen.form));
	}

	private void put(final ViewProvider view) {
		column.addViewFrom(view).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	private StyledTextBuilder label(final String key) {
		final StyledTextBuilder label = new StyledTextBuilder(factory);
		label.setFormattedText(key);
		return label;
	}

	/** The text of the topic chosen, or the hint to choose one. */
	public static final class TopicText extends app.observable.MappedValue<FeedbackTopic, String> {
		public final FeedbackView view;

		@SuppressWarnings("unchecked")
		public TopicText(final FeedbackView view) {
			// Set before super(): the source calls map at once when it is listened to.
			this.view = view;
			super(view.screen.topicField.getInputProperty());
		}

		@Override
		public final String map(final FeedbackTopic topic) {
			// A null topic, meaning none chosen yet, maps to the hint text.
			return topic == null ? view.factory.session.getString("topic_hint") : topic.toLocalizedString(view.factory);
		}
	}
}
