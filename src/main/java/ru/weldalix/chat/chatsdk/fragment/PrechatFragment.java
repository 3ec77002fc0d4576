/*
 * Displays the pre-chat form supplied by the chat controller's prechat controller, switching
 * between the form and an error view as loading succeeds or fails. The attribute view renders the
 * form's fields and writes edits back to the prechat controller through a connector. Controller
 * callbacks and the connector are attached in onResumeWithChatController and removed in onPause,
 * so updates reach the fragment only between resume and pause. Submitting first clears the field
 * errors shown. Validation errors, submit failures and field changes then come back through the
 * listeners.
 */
package ru.weldalix.chat.chatsdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcase;
import ru.weldalix.chat.chatsdk.controller.ChatController;
import ru.weldalix.chat.chatsdk.controller.PrechatController;
import ru.weldalix.chat.chatsdk.model.attributes.ChatAttribute;
import ru.weldalix.chat.chatsdk.ui.attribute.AttributeController;
import ru.weldalix.chat.chatsdk.ui.conversation.binder.HtmlHelper;
import ru.weldalix.chat.chatsdk.ui.internal.AttributesView;
import ru.weldalix.chat.chatsdk.util.ErrorMessage;
import ru.weldalix.chat.chatsdk.util.ext.TextViewExtKt;

public class PrechatFragment extends BaseChatFragment {
  private PrechatController prechatController;

  private AttributesView attributesView;
  private ViewGroup prechatLayout;
  private ViewGroup errorView;
  private Button reloadPrechat;
  private TextView errorText;
  private ViewGroup prechatView;
  private TextView welcomeTextView;
  private Button submitPrechatButton;

  /**
   * Set once the form has been displayed. After that, setListeners no longer re-runs the
   * load-state handling or re-registers the loaded listener.
   */
  private boolean prechatShown = false;

  /**
   * Detaches every controller callback and the attribute connector, so the controller stops
   * reaching into this fragment's views while it is paused.
   */
  private void clearListeners() {
    if (prechatController != null) {
      prechatController.setLoadedListener(null);
      prechatController.setPrechatChangedListener(null);
      prechatController.setPrechatValidationErrorListener(null);
      prechatController.setLoadFailedListener(null);
      prechatController.setPrechatSubmitFailureListener(null);
    }
    attributesView.getController().setAttributeConnector(null);
  }

  public static PrechatFragment newInstance() {
    PrechatFragment fragment = new PrechatFragment();

    Bundle args = new Bundle();
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Pushes the controller's current field list into the attribute view.
   */
  private void onPrechatFieldsChanged() {
    attributesView.getController().setAttributes(prechatController.getCurrentFields());
  }

  private void onPrechatLoadFailed() {
    errorView.setVisibility(View.VISIBLE);
    prechatView.setVisibility(View.GONE);
  }

  /**
   * Hides the error view and fills in the welcome text as linkified HTML with clickable links when
   * the showcase has one. It then renders the fields.
   */
  private void onPrechatLoaded() {
    prechatShown = true;
    errorView.setVisibility(View.GONE);
    prechatView.setVisibility(View.VISIBLE);

    ChatShowcase showcase = prechatController.getShowcase();
    if (showcase != null) {
      String welcomeText = showcase.getWelcomeText();
      if (!TextUtils.isEmpty(welcomeText)) {
        welcomeTextView.setText(HtmlHelper.linkifyHtml(getContext(), welcomeText,
                Linkify.ALL));
        TextViewExtKt.trySetMovementMethod(welcomeTextView, LinkMovementMethod.getInstance());
      }
    }
    onPrechatFieldsChanged();
  }

  private void onPrechatSubmitFailed() {
    ErrorMessage.show(requireContext(), getString(R.string.nchat_error_try_again_later));
  }

  private void onPrechatValidationError() {
    attributesView.getController().setErrors(prechatController.getAttributeValuesErrors());
  }

  /**
   * Sets prechat listeners to update the UI
   */
  private void setListeners() {
    if (prechatController != null) {
      // The connector checks prechatController on every call instead of capturing it. Reads give
      // null when no controller is set, and writes are skipped.
      attributesView.getController().setAttributeConnector(new AttributeController.AttributeConnector() {
        @Override
        public Object getAttribute(ChatAttribute attribute) {
          return prechatController != null ? prechatController.getValueObject(attribute) : null;
        }

        @Override
        public void setAttribute(ChatAttribute attribute, Object value) {
          if (prechatController != null) {
            prechatController.setAttributeValue(attribute, value);
          }
        }
      });
      // Reads the load state now, so a load that finished or failed while paused is shown at once
      // instead of waiting for a callback.
      boolean isPrechatLoaded = prechatController.isPrechatLoaded();
      boolean isPrechatLoadFailed = prechatController.isPrechatLoadFailed();

      if (!prechatShown) {
        if (isPrechatLoaded) {
          onPrechatLoaded();
        } else {
          // A failed load shows the error view but still registers the loaded listener, so a later
          // successful load replaces it with the form.
          if (isPrechatLoadFailed) {
            onPrechatLoadFailed();
          }
          prechatController.setLoadedListener(this::onPrechatLoaded);
        }
      }

      // These listeners are registered on every resume, whether or not the form was already shown.
      prechatController.setPrechatChangedListener(this::onPrechatFieldsChanged);
      prechatController.setPrechatValidationErrorListener(this::onPrechatValidationError);
      prechatController.setLoadFailedListener(this::onPrechatLoadFailed);
      prechatController.setPrechatSubmitFailureListener(this::onPrechatSubmitFailed);
    }
  }

  private void submitPrechat() {
    if (prechatController != null) {
      // Clears earlier field errors before submitting, so errors from a previous attempt do not
      // linger.
      attributesView.getController().removeErrors();
      prechatController.submitPrechat();
    }
  }

  @Override
  public void onChatServiceConnected() {
    // The base class calls this once a controller is set and the fragment has started. Listeners
    // are attached later, in onResumeWithChatController.
    prechatController = chatController.getPrechatController();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.nchat_fragment_prechat, container, false);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with setListeners on resume. The base class's onPause re-arms its resume hook, so the
    // listeners come back on the next resume.
    clearListeners();
  }

  @Override
  public void onResumeWithChatController(ChatController chatController) {
    setListeners();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    attributesView = findViewById(R.id.attributes_view);
    prechatLayout = findViewById(R.id.prechat_layout);
    errorView = findViewById(R.id.error_view);
    reloadPrechat = findViewById(R.id.reload_prechat);
    errorText = findViewById(R.id.error_text);
    prechatView = findViewById(R.id.prechat_view);
    welcomeTextView = findViewById(R.id.welcome_text);
    submitPrechatButton = findViewById(R.id.submit_prechat);

    // Both buttons do nothing until a prechat controller is available. The retry button calls
    // start on the controller.
    submitPrechatButton.setOnClickListener(v -> submitPrechat());

    reloadPrechat.setOnClickListener(v -> {
      if (prechatController != null) {
        prechatController.start();
      }
    });
  }
}
