/*
 * Turns a layout id and an inflated root view into the matching ViewDataBinding object.
 * getDataBinder looks the id up in layoutIdMap to get a small internal index, requires the root
 * view to carry a tag, and then picks one of three factory methods by which block of fifty the
 * index falls in. The chosen factory matches the index against its LAYOUT_ constants, checks the
 * tag text for that layout and constructs the binding class. The map values and the LAYOUT_
 * constants must agree, because the map supplies the numbers that the switch cases test.
 * collectDependencies returns two further mappers that this one depends on.
 */
package md.esempla.mtc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.AccountBinding3;
import app.binding.SwitchItemBinding;
import app.binding.ContentBinding;
import app.binding.MainDrawerBinding;
import app.binding.MainActivityBinding;
import app.binding.CoordinatorFrameBinding2;
import app.binding.ListBinding;
import app.binding.SnowfallBinding;
import app.binding.CoordinatorFrameBinding3;
import app.binding.SelectableItemBinding;
import app.binding.KeyValueItemBindingImpl;
import app.binding.KeyValueBindingImpl;
import binding.CamaradItemBinding;
import app.binding.CoordinatorFrameBinding;
import app.binding.CardProgressItemBinding;
import app.binding.ChanelItemBindingImpl;
import app.binding.ClientItemBinding2;
import app.binding.ActionMenuBinding;
import app.binding.ListActionsBinding;
import app.binding.ProgressCardBinding3;
import app.binding.ClickableButtonBindingImpl;
import app.binding.ConfirmFormBinding;
import app.binding.CheckoutFormBinding;
import app.binding.FormBindingImpl;
import app.binding.SimpleItemBindingImpl;
import app.binding.GiftScratchBindingImpl;
import app.binding.MatchBinding;
import app.binding.OptionActionBinding;
import app.binding.CardViewBinding;
import app.binding.ItemCardBinding;
import app.binding.CardItemBinding4;
import app.binding.RecyclerCardBinding;
import app.binding.EditTextButtonBinding;
import app.binding.ClientItemBinding4;
import app.binding.ToolbarListImplBinding;
import app.binding.DocumentCardBinding;
import app.binding.EsimStepsBindingImpl;
import app.binding.TextInputBindingImpl;
import app.binding.ProductDetailBinding;
import app.binding.ListScreenBinding;
import app.binding.ToolbarFormFragmentBinding;
import app.binding.InvoiceFragmentBindingImpl;
import binding.EsimActivatedBinding;
import app.binding.AccountDetailBinding;
import app.binding.ChallengeDetailsBinding;
import app.binding.AccountBindingImpl2;
import app.binding.AccountListBindingImpl;
import app.binding.InvoiceBillBinding;
import app.binding.ListScreenBinding3;
import app.binding.RegistrationFormBindingImpl;
import app.binding.RefreshListBindingImpl;
import app.binding.AccountOverviewBinding;
import app.binding.ProgressBinding;
import app.binding.TitledActionBinding;
import app.binding.AccountFormBinding;
import app.binding.AccountFragmentBinding;
import app.binding.ToolbarListBinding;
import app.binding.ListScreenBinding4;
import app.binding.FormFieldsBinding;
import app.binding.ButtonPanelBinding;
import app.binding.ActionPanelImplBinding;
import app.binding.PasswordResetBindingImpl;
import app.binding.ToolbarListBindingImpl;
import app.binding.ExpandableListBindingImpl;
import app.binding.SummaryItemBinding;
import app.binding.ChartScreenBinding;
import app.binding.RefreshListFragmentBinding;
import app.binding.ListScreenBindingImpl;
import app.binding.AccountBindingImpl;
import app.binding.WebViewBinding2;
import app.binding.GiftBinding;
import app.binding.HistoryItemBindingImpl;
import app.binding.RecyclerListBindingImpl;
import app.binding.HistoryItemBinding4;
import app.binding.ProductDetailBinding2;
import app.binding.ReceiptBindingImpl;
import app.binding.IconItemBindingImpl;
import app.binding.InvoiceFileItemBinding;
import app.binding.KeyValueBinding;
import app.binding.ActionCardBinding;
import app.binding.TextRowBinding;
import app.binding.CheckableItemBinding;
import app.binding.TextCardBinding;
import app.binding.ClientItemBinding3;
import app.binding.ServiceItemBinding;
import app.binding.CardListBinding;
import app.binding.UnitDetailBinding;
import app.binding.IssueRequestBindingImpl;
import app.binding.ClickableBindingImpl;
import app.binding.TitleBindingImpl;
import app.binding.SpinnerItemBinding;
import app.binding.CheckBoxItemBinding2;
import app.binding.TextInputFragmentBinding;
import app.binding.TextItemBindingImpl;
import app.binding.InputFieldBindingImpl;
import app.binding.HistoryItemBinding;
import app.binding.CredentialBinding;
import app.binding.MultiscreenDeviceBindingImpl;
import app.binding.ImageTextBindingImpl;
import app.binding.ClickableCardBinding;
import app.binding.ProgressOverlayBinding;
import app.binding.CardActionBindingImpl;
import app.binding.OptionItemBindingImpl;
import app.binding.CardItemBinding3;
import app.binding.OptionItemBinding2;
import app.binding.PackageBinding;
import app.binding.ListSectionBinding;
import app.binding.PackageSpecItemBinding;
import app.binding.FormBinding3;
import app.binding.DropdownFieldBinding;
import app.binding.ClientDetailsBinding;
import app.binding.ClickableTextBinding;
import app.binding.CategoryItemBinding;
import app.binding.StoreCategoryBindingImpl;
import app.binding.GiftPromoBindingImpl;
import app.binding.PagerBindingImpl;
import app.binding.OperatorItemBinding;
import app.binding.TariffItemBinding;
import app.binding.AvatarInfoFragmentBinding;
import app.binding.StoreInfoBindingImpl;
import app.binding.StoreInfoBindingImpl2;
import app.binding.UnitsDetailsBinding2;
import app.binding.AccountUnitsDetailsBinding;
import app.binding.SurveyBindingImpl;
import app.binding.ChallengeStepBindingImpl;
import app.binding.AccountSummaryBinding;
import app.binding.ClientInfoBinding2;
import app.binding.TransactionBindingImpl;
import app.binding.SettingsFormBindingImpl;
import app.binding.ActionPanelBinding;
import app.binding.UnitsDetailsItemBinding;
import app.binding.UnitsDetailsBinding4;
import app.binding.AccountUnitBinding2;
import app.binding.ImageBadgeBinding;
import app.binding.ViewPagerBinding;
import app.binding.CredentialDetailBinding;

/**
 * All state in this mapper is static and is filled once when the class loads, so every instance
 * reads the same table; getDataBinder and the three factories only read it and never change it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are the layout ids that callers pass to getDataBinder, and values are internal indices
     * 1 to 137 plus 145 and 146. The 136 is only a starting capacity, and SparseIntArray grows as
     * the 139 puts below run. SparseIntArray.get returns 0 for a key that was never put, and
     * getDataBinder reads that 0 as "not mapped here".
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(136);

    // Maps each layout resource id to the internal index used by the binding factories below.
    static {
        // Each value must equal the LAYOUT_ constant that the factory switches test for the same
        // layout. If account_item were put with 2 here, getDataBinder would enter the
        // activate_challenge_fragment case, the tag layout/account_item_0 would fail its equals,
        // and the call would throw instead of building AccountBinding3.
        layoutIdMap.put(R.layout.account_item, 1);
        layoutIdMap.put(R.layout.activate_challenge_fragment, 2);
        layoutIdMap.put(R.layout.activity_challenge, 3);
        layoutIdMap.put(R.layout.activity_login, 4);
        layoutIdMap.put(R.layout.activity_main, 5);
        layoutIdMap.put(R.layout.activity_map, 6);
        layoutIdMap.put(R.layout.activity_quiz, 7);
        layoutIdMap.put(R.layout.activity_second, 8);
        layoutIdMap.put(R.layout.activity_settings, 9);
        layoutIdMap.put(R.layout.additional_account_item, 10);
        layoutIdMap.put(R.layout.balance_detail_item_layout, 11);
        layoutIdMap.put(R.layout.balance_item_layout, 12);
        layoutIdMap.put(R.layout.camarad_item_layout, 13);
        layoutIdMap.put(R.layout.challenge_activity, 14);
        layoutIdMap.put(R.layout.challenge_item, 15);
        layoutIdMap.put(R.layout.chanel_item, 16);
        layoutIdMap.put(R.layout.change_account_item, 17);
        layoutIdMap.put(R.layout.dialog_about, 18);
        layoutIdMap.put(R.layout.dialog_additional_account, 19);
        layoutIdMap.put(R.layout.dialog_choose_chat_account, 20);
        layoutIdMap.put(R.layout.dialog_confirm_change, 21);
        layoutIdMap.put(R.layout.dialog_confirm_esim, 22);
        layoutIdMap.put(R.layout.dialog_download_invoice, 23);
        layoutIdMap.put(R.layout.dialog_edit_text_layout, 24);
        layoutIdMap.put(R.layout.dialog_feedback, 25);
        layoutIdMap.put(R.layout.dialog_gift, 26);
        layoutIdMap.put(R.layout.dialog_guess_score, 27);
        layoutIdMap.put(R.layout.dialog_more_layout, 28);
        layoutIdMap.put(R.layout.dialog_new_feedback, 29);
        layoutIdMap.put(R.layout.dialog_picker_image, 30);
        layoutIdMap.put(R.layout.dialog_port_numbers, 31);
        layoutIdMap.put(R.layout.dialog_port_select, 32);
        layoutIdMap.put(R.layout.dialog_send_email, 33);
        layoutIdMap.put(R.layout.dialog_switch_account, 34);
        layoutIdMap.put(R.layout.documents_fragment, 35);
        layoutIdMap.put(R.layout.documents_item, 36);
        layoutIdMap.put(R.layout.esim_step_item, 37);
        // These two indices lie above the 1 to 137 run. (145 - 1) / 50 = 2 and (146 - 1) / 50 = 2,
        // so both route to createBindingPart3, which is where their cases are. The order of puts
        // does not matter, because SparseIntArray keeps its keys sorted whatever order they arrive
        // in.
        layoutIdMap.put(R.layout.fragment_esim, 145);
        layoutIdMap.put(R.layout.new_esim_settings, 146);
        // Numbering resumes at 38 right after esim_step_item's 37, so the run 1 to 137 has no gaps
        // and no repeats apart from the two high indices above.
        layoutIdMap.put(R.layout.fragment_additional_check, 38);
        layoutIdMap.put(R.layout.fragment_challenge, 39);
        layoutIdMap.put(R.layout.fragment_chanel_list, 40);
        layoutIdMap.put(R.layout.fragment_change_profile, 41);
        layoutIdMap.put(R.layout.fragment_current_info, 42);
        layoutIdMap.put(R.layout.fragment_esim_activated, 43);
        layoutIdMap.put(R.layout.fragment_esim_info, 44);
        layoutIdMap.put(R.layout.fragment_go_win, 45);
        layoutIdMap.put(R.layout.fragment_installment_details, 46);
        layoutIdMap.put(R.layout.fragment_installments, 47);
        layoutIdMap.put(R.layout.fragment_invoice, 48);
        layoutIdMap.put(R.layout.fragment_issue_request_list, 49);
        // Index 50 is the last of the first block: (50 - 1) / 50 = 0 sends it to
        // createBindingPart1.
        layoutIdMap.put(R.layout.fragment_login, 50);
        // Index 51 opens the second block: (51 - 1) / 50 = 1. From here through index 100,
        // bindings come from createBindingPart2.
        layoutIdMap.put(R.layout.fragment_lp_history, 51);
        layoutIdMap.put(R.layout.fragment_main, 52);
        layoutIdMap.put(R.layout.fragment_map, 53);
        layoutIdMap.put(R.layout.fragment_message_display, 54);
        layoutIdMap.put(R.layout.fragment_new_user, 55);
        layoutIdMap.put(R.layout.fragment_options, 56);
        layoutIdMap.put(R.layout.fragment_package_list, 57);
        layoutIdMap.put(R.layout.fragment_pay_all, 58);
        layoutIdMap.put(R.layout.fragment_pin, 59);
        layoutIdMap.put(R.layout.fragment_port, 60);
        layoutIdMap.put(R.layout.fragment_quiz, 61);
        layoutIdMap.put(R.layout.fragment_reset_create, 62);
        layoutIdMap.put(R.layout.fragment_roaming_rates, 63);
        layoutIdMap.put(R.layout.fragment_service_list, 64);
        layoutIdMap.put(R.layout.fragment_splash_screen, 65);
        layoutIdMap.put(R.layout.fragment_statistic, 66);
        layoutIdMap.put(R.layout.fragment_store_list, 67);
        layoutIdMap.put(R.layout.fragment_transactions, 68);
        layoutIdMap.put(R.layout.fragment_units_details, 69);
        layoutIdMap.put(R.layout.fragment_web, 70);
        layoutIdMap.put(R.layout.gift_item_layout, 71);
        layoutIdMap.put(R.layout.history_challenge_item, 72);
        layoutIdMap.put(R.layout.history_gb, 73);
        layoutIdMap.put(R.layout.history_gb_item, 74);
        layoutIdMap.put(R.layout.hystory_challenge_fragment, 75);
        layoutIdMap.put(R.layout.intallment_detail_item, 76);
        layoutIdMap.put(R.layout.intallment_item, 77);
        layoutIdMap.put(R.layout.invoice_file_item, 78);
        layoutIdMap.put(R.layout.invoice_item_header, 79);
        layoutIdMap.put(R.layout.layout_account_item, 80);
        layoutIdMap.put(R.layout.layout_attach_request, 81);
        layoutIdMap.put(R.layout.layout_checkbox_request, 82);
        layoutIdMap.put(R.layout.layout_client_item, 83);
        layoutIdMap.put(R.layout.layout_client_pay_item, 84);
        layoutIdMap.put(R.layout.layout_client_pay_service, 85);
        layoutIdMap.put(R.layout.layout_client_service, 86);
        layoutIdMap.put(R.layout.layout_iptv_units, 87);
        layoutIdMap.put(R.layout.layout_issue_request_item, 88);
        layoutIdMap.put(R.layout.layout_item_score_more, 89);
        layoutIdMap.put(R.layout.layout_label_request, 90);
        layoutIdMap.put(R.layout.layout_list_request, 91);
        layoutIdMap.put(R.layout.layout_quiz_check_item, 92);
        layoutIdMap.put(R.layout.layout_quiz_input_item, 93);
        layoutIdMap.put(R.layout.layout_remarks_request, 94);
        layoutIdMap.put(R.layout.layout_textbox_request, 95);
        layoutIdMap.put(R.layout.lp_history_item, 96);
        layoutIdMap.put(R.layout.multiscreen_credentials_item, 97);
        layoutIdMap.put(R.layout.multiscreen_device_item, 98);
        layoutIdMap.put(R.layout.navigation_footer, 99);
        // Index 100 closes the second block, because (100 - 1) / 50 = 1 still selects
        // createBindingPart2.
        layoutIdMap.put(R.layout.navigation_header, 100);
        // Index 101 gives (101 - 1) / 50 = 2, so from here on, and for 145 and 146, bindings come
        // from createBindingPart3.
        layoutIdMap.put(R.layout.navigation_header_login, 101);
        layoutIdMap.put(R.layout.option_divider, 102);
        layoutIdMap.put(R.layout.option_item_layout, 103);
        layoutIdMap.put(R.layout.option_main_item, 104);
        layoutIdMap.put(R.layout.option_new_item_layout, 105);
        layoutIdMap.put(R.layout.package_item, 106);
        layoutIdMap.put(R.layout.package_parent_item, 107);
        layoutIdMap.put(R.layout.package_spec_item, 108);
        layoutIdMap.put(R.layout.payment_balance, 109);
        layoutIdMap.put(R.layout.phone_input, 110);
        layoutIdMap.put(R.layout.port_number_item, 111);
        layoutIdMap.put(R.layout.port_service_item, 112);
        layoutIdMap.put(R.layout.preference_screen, 113);
        layoutIdMap.put(R.layout.preference_screen_faq, 114);
        layoutIdMap.put(R.layout.promo_gift_dialog, 115);
        layoutIdMap.put(R.layout.promo_layout, 116);
        layoutIdMap.put(R.layout.roaming_rate_card_item_layout, 117);
        layoutIdMap.put(R.layout.roaming_rate_item_layout, 118);
        layoutIdMap.put(R.layout.score_history_layout, 119);
        layoutIdMap.put(R.layout.store_info_layout, 120);
        layoutIdMap.put(R.layout.store_item, 121);
        layoutIdMap.put(R.layout.sub_unit_bb_item, 122);
        layoutIdMap.put(R.layout.sub_unit_item, 123);
        layoutIdMap.put(R.layout.survey_dialog, 124);
        layoutIdMap.put(R.layout.terms_layout, 125);
        layoutIdMap.put(R.layout.toolbar_layout, 126);
        layoutIdMap.put(R.layout.toolbar_user_details, 127);
        layoutIdMap.put(R.layout.transaction_item, 128);
        layoutIdMap.put(R.layout.transfer_balance, 129);
        layoutIdMap.put(R.layout.transfer_gb, 130);
        layoutIdMap.put(R.layout.unit_bb_detail_item, 131);
        layoutIdMap.put(R.layout.unit_detail_item, 132);
        layoutIdMap.put(R.layout.unit_item_new_layout, 133);
        layoutIdMap.put(R.layout.units_divider_layout, 134);
        layoutIdMap.put(R.layout.units_pager_layout, 135);
        layoutIdMap.put(R.layout.utalk_actions_layout, 136);
        // A new layout needs three matching pieces: an entry here, a LAYOUT_ constant with the
        // same value, and a case in the factory that (index - 1) / 50 selects. An index of 151 or
        // more would give block 3, and getDataBinder has no branch for that block, so it would
        // return null for that layout.
        layoutIdMap.put(R.layout.fragment_form_fields, 137);
    }
/**
 * Builds the bindings for internal indices 1 to 50, the block where (index - 1) / 50 is 0. Each
 * case compares the view's tag with the single tag text for its layout. On a match it constructs
 * the binding from the component and the view; on any other tag it throws IllegalArgumentException
 * naming the layout and the tag it received. Every case ends in return or throw, so no case falls
 * into the next.
 */
private final ViewDataBinding createBindingPart1(DataBindingComponent component, View view, int internalId, Object tag) {
        // internalId is the value read from layoutIdMap, not the raw layout id, so the labels here
        // are the LAYOUT_ constants declared after the three factories.
        switch(internalId) {
                    // Index 1 is the smallest in the map, and (1 - 1) / 50 = 0 routes it here. A
                    // layout id that is not in the map never reaches this switch, because
                    // getDataBinder stops when the lookup gives 0.
                    case  LAYOUT_ACCOUNTITEM: {
                        // equals is called on the string literal, so a null tag or a tag that is
                        // not a String simply returns false. The check is also case-sensitive, so
                        // only the exact text layout/account_item_0 builds the binding.
                        if ("layout/account_item_0".equals(tag)) {
                            return new AccountBinding3(component, view);
                        }
                        // The message carries the tag actually received. When a view was inflated
                        // from one layout but passed with the id of another, this shows which
                        // layout the view really came from.
                        throw new IllegalArgumentException("The tag for account_item is invalid. Received: " + tag);
                    }
                    // Index 2 gives (2 - 1) / 50 = 0. This case alone decides the class that is
                    // built for this layout, and the class name and the layout name need not
                    // resemble each other. Change them together.
                    case  LAYOUT_ACTIVATECHALLENGEFRAGMENT: {
                        if ("layout/activate_challenge_fragment_0".equals(tag)) {
                            return new SwitchItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activate_challenge_fragment is invalid. Received: " + tag);
                    }
                    // Index 3. Without the throw below, control would fall into the activity_login
                    // case. That case would then fail its own equals and throw with a message
                    // naming the wrong layout.
                    case  LAYOUT_ACTIVITYCHALLENGE: {
                        if ("layout/activity_challenge_0".equals(tag)) {
                            return new ContentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_challenge is invalid. Received: " + tag);
                    }
                    // Index 4 is in block 0. getDataBinder has already rejected a null tag, so the
                    // only way this case ends without a binding is the IllegalArgumentException
                    // below.
                    case  LAYOUT_ACTIVITYLOGIN: {
                        if ("layout/activity_login_0".equals(tag)) {
                            return new MainDrawerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    }
                    // Index 5. The case is chosen by the layout id passed in, not by the tag. A
                    // view tagged layout/activity_main_0 but passed with another mapped id
                    // therefore fails in that other layout's case.
                    case  LAYOUT_ACTIVITYMAIN: {
                        if ("layout/activity_main_0".equals(tag)) {
                            return new MainActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ACTIVITYMAP: {
                        if ("layout/activity_map_0".equals(tag)) {
                            return new CoordinatorFrameBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ACTIVITYQUIZ: {
                        if ("layout/activity_quiz_0".equals(tag)) {
                            return new ProgressCardBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
                    }
                    // Index 8 gives (8 - 1) / 50 = 0. The layout name appears in both the tag
                    // literal and the message, so renaming the layout means editing both strings
                    // as well as its map entry.
                    case  LAYOUT_ACTIVITYSECOND: {
                        if ("layout/activity_second_0".equals(tag)) {
                            return new SnowfallBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_second is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ACTIVITYSETTINGS: {
                        if ("layout/activity_settings_0".equals(tag)) {
                            return new CoordinatorFrameBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                    }
                    // Index 10 gives 9 / 50 = 0. Only the equals check decides the outcome; the
                    // name inside the message text is for the report alone.
                    case  LAYOUT_ADDITIONALACCOUNTITEM: {
                        if ("layout/additional_account_item_0".equals(tag)) {
                            return new SelectableItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for additional_account_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_BALANCEDETAILITEMLAYOUT: {
                        if ("layout/balance_detail_item_layout_0".equals(tag)) {
                            return new KeyValueItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for balance_detail_item_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_BALANCEITEMLAYOUT: {
                        if ("layout/balance_item_layout_0".equals(tag)) {
                            return new KeyValueBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for balance_item_layout is invalid. Received: " + tag);
                    }
                    // Index 13. The class built here is written with its full app.binding package
                    // name instead of coming through the import list.
                    case  LAYOUT_CAMARADITEMLAYOUT: {
                        if ("layout/camarad_item_layout_0".equals(tag)) {
                            return new app.binding.CamaradFormBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for camarad_item_layout is invalid. Received: " + tag);
                    }
                    // Index 14. The tag must read layout/challenge_activity_0, even though
                    // activity_challenge at index 3 uses a tag with the same words in the other
                    // order. Neither tag is accepted in the other's case.
                    case  LAYOUT_CHALLENGEACTIVITY: {
                        if ("layout/challenge_activity_0".equals(tag)) {
                            return new CoordinatorFrameBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for challenge_activity is invalid. Received: " + tag);
                    }
                    case  LAYOUT_CHALLENGEITEM: {
                        if ("layout/challenge_item_0".equals(tag)) {
                            return new CardProgressItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for challenge_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_CHANELITEM: {
                        if ("layout/chanel_item_0".equals(tag)) {
                            return new ChanelItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for chanel_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_CHANGEACCOUNTITEM: {
                        if ("layout/change_account_item_0".equals(tag)) {
                            return new ClientItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for change_account_item is invalid. Received: " + tag);
                    }
                    // Index 18. Suppose the id for dialog_about is passed with a view tagged
                    // layout/dialog_gift_0. The equals fails and the exception reports "Received:
                    // layout/dialog_gift_0", pointing at index 26's layout.
                    case  LAYOUT_DIALOGABOUT: {
                        if ("layout/dialog_about_0".equals(tag)) {
                            return new ActionMenuBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_about is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGADDITIONALACCOUNT: {
                        if ("layout/dialog_additional_account_0".equals(tag)) {
                            return new ListActionsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_additional_account is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGCHOOSECHATACCOUNT: {
                        if ("layout/dialog_choose_chat_account_0".equals(tag)) {
                            return new ListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_choose_chat_account is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGCONFIRMCHANGE: {
                        if ("layout/dialog_confirm_change_0".equals(tag)) {
                            return new ClickableButtonBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_confirm_change is invalid. Received: " + tag);
                    }
                    // Index 22 gives 21 / 50 = 0. As with every dialog case, the tag begins with
                    // the fixed text layout/ and ends with _0 around the layout name.
                    case  LAYOUT_DIALOGCONFIRMESIM: {
                        if ("layout/dialog_confirm_esim_0".equals(tag)) {
                            return new ConfirmFormBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_confirm_esim is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGDOWNLOADINVOICE: {
                        if ("layout/dialog_download_invoice_0".equals(tag)) {
                            return new CheckoutFormBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_download_invoice is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGEDITTEXTLAYOUT: {
                        if ("layout/dialog_edit_text_layout_0".equals(tag)) {
                            return new FormBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_edit_text_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGFEEDBACK: {
                        if ("layout/dialog_feedback_0".equals(tag)) {
                            return new SimpleItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
                    }
                    // Index 26. GiftScratchBindingImpl is built only when the tag is exactly
                    // layout/dialog_gift_0. Any other tag, including null once past
                    // getDataBinder's check, throws.
                    case  LAYOUT_DIALOGGIFT: {
                        if ("layout/dialog_gift_0".equals(tag)) {
                            return new GiftScratchBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGGUESSSCORE: {
                        if ("layout/dialog_guess_score_0".equals(tag)) {
                            return new MatchBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_guess_score is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGMORELAYOUT: {
                        if ("layout/dialog_more_layout_0".equals(tag)) {
                            return new OptionActionBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_more_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGNEWFEEDBACK: {
                        if ("layout/dialog_new_feedback_0".equals(tag)) {
                            return new CardViewBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_new_feedback is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGPICKERIMAGE: {
                        if ("layout/dialog_picker_image_0".equals(tag)) {
                            return new ItemCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_picker_image is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGPORTNUMBERS: {
                        if ("layout/dialog_port_numbers_0".equals(tag)) {
                            return new CardItemBinding4(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_port_numbers is invalid. Received: " + tag);
                    }
                    // Index 32 gives 31 / 50 = 0. dialog_port_select and dialog_port_numbers, at
                    // 32 and 31, build different classes and accept different tags.
                    case  LAYOUT_DIALOGPORTSELECT: {
                        if ("layout/dialog_port_select_0".equals(tag)) {
                            return new RecyclerCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_port_select is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGSENDEMAIL: {
                        if ("layout/dialog_send_email_0".equals(tag)) {
                            return new EditTextButtonBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_send_email is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DIALOGSWITCHACCOUNT: {
                        if ("layout/dialog_switch_account_0".equals(tag)) {
                            return new ClientItemBinding4(component, view);
                        }
                        throw new IllegalArgumentException("The tag for dialog_switch_account is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DOCUMENTSFRAGMENT: {
                        if ("layout/documents_fragment_0".equals(tag)) {
                            return new ToolbarListImplBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for documents_fragment is invalid. Received: " + tag);
                    }
                    case  LAYOUT_DOCUMENTSITEM: {
                        if ("layout/documents_item_0".equals(tag)) {
                            return new DocumentCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for documents_item is invalid. Received: " + tag);
                    }
                    // Index 37 is the last of the first contiguous run. The two esim entries put
                    // right after it in the map, 145 and 146, are handled in createBindingPart3,
                    // not here.
                    case  LAYOUT_ESIMSTEPITEM: {
                        if ("layout/esim_step_item_0".equals(tag)) {
                            return new EsimStepsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for esim_step_item is invalid. Received: " + tag);
                    }
                    // Index 38, where numbering resumes after 37. It gives 37 / 50 = 0, so it
                    // still belongs to this method.
                    case  LAYOUT_FRAGMENTADDITIONALCHECK: {
                        if ("layout/fragment_additional_check_0".equals(tag)) {
                            return new TextInputBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_additional_check is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTCHALLENGE: {
                        if ("layout/fragment_challenge_0".equals(tag)) {
                            return new ProductDetailBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_challenge is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTCHANELLIST: {
                        if ("layout/fragment_chanel_list_0".equals(tag)) {
                            return new ListScreenBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_chanel_list is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTCHANGEPROFILE: {
                        if ("layout/fragment_change_profile_0".equals(tag)) {
                            return new ToolbarFormFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_change_profile is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTCURRENTINFO: {
                        if ("layout/fragment_current_info_0".equals(tag)) {
                            return new InvoiceFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_current_info is invalid. Received: " + tag);
                    }
                    // Index 43. EsimActivatedBinding is imported from the binding package rather
                    // than app.binding, so this case depends on a different package from most of
                    // its neighbours.
                    case  LAYOUT_FRAGMENTESIMACTIVATED: {
                        if ("layout/fragment_esim_activated_0".equals(tag)) {
                            return new EsimActivatedBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_esim_activated is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTESIMINFO: {
                        if ("layout/fragment_esim_info_0".equals(tag)) {
                            return new AccountDetailBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_esim_info is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTGOWIN: {
                        if ("layout/fragment_go_win_0".equals(tag)) {
                            return new ChallengeDetailsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_go_win is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTINSTALLMENTDETAILS: {
                        if ("layout/fragment_installment_details_0".equals(tag)) {
                            return new AccountBindingImpl2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_installment_details is invalid. Received: " + tag);
                    }
                    // Index 47 gives 46 / 50 = 0. fragment_installment_details at 46 and
                    // fragment_installments at 47 build different classes.
                    case  LAYOUT_FRAGMENTINSTALLMENTS: {
                        if ("layout/fragment_installments_0".equals(tag)) {
                            return new AccountListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_installments is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTINVOICE: {
                        if ("layout/fragment_invoice_0".equals(tag)) {
                            return new InvoiceBillBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_invoice is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTISSUEREQUESTLIST: {
                        if ("layout/fragment_issue_request_list_0".equals(tag)) {
                            return new ListScreenBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_issue_request_list is invalid. Received: " + tag);
                    }
                    // Index 50 is the last case in this method: (50 - 1) / 50 = 0. Without the
                    // minus one in getDataBinder, 50 / 50 = 1 would send it to createBindingPart2,
                    // which has no case for it and would return null.
                    case  LAYOUT_FRAGMENTLOGIN: {
                        if ("layout/fragment_login_0".equals(tag)) {
                            return new RegistrationFormBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                    }
        }
        // Reached only when internalId matches no case here, that is, an index outside 1 to 50.
        // getDataBinder's routing never sends a mapped index of that kind to this method.
        return null;
    }
/**
 * Builds bindings for indices 51 to 100, where (index - 1) / 50 is 1, with the same tag check and
 * exception as the first factory. Splitting the switch this way leaves no method with more than
 * fifty cases.
 */
private final ViewDataBinding createBindingPart2(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
                    // Index 51 opens this block: (51 - 1) / 50 = 1.
                    case  LAYOUT_FRAGMENTLPHISTORY: {
                        if ("layout/fragment_lp_history_0".equals(tag)) {
                            return new RefreshListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_lp_history is invalid. Received: " + tag);
                    }
                    // Index 52. The tag must be exactly layout/fragment_main_0; a view carrying
                    // another layout's tag ends in the throw below.
                    case  LAYOUT_FRAGMENTMAIN: {
                        if ("layout/fragment_main_0".equals(tag)) {
                            return new AccountOverviewBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTMAP: {
                        if ("layout/fragment_map_0".equals(tag)) {
                            return new ProgressBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTMESSAGEDISPLAY: {
                        if ("layout/fragment_message_display_0".equals(tag)) {
                            return new TitledActionBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_message_display is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTNEWUSER: {
                        if ("layout/fragment_new_user_0".equals(tag)) {
                            return new AccountFormBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_new_user is invalid. Received: " + tag);
                    }
                    // Index 56 gives 55 / 50 = 1. The class is picked here and nowhere else, so
                    // swapping the class for fragment_options means editing only this case.
                    case  LAYOUT_FRAGMENTOPTIONS: {
                        if ("layout/fragment_options_0".equals(tag)) {
                            return new AccountFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_options is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTPACKAGELIST: {
                        if ("layout/fragment_package_list_0".equals(tag)) {
                            return new ToolbarListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_package_list is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTPAYALL: {
                        if ("layout/fragment_pay_all_0".equals(tag)) {
                            return new ListScreenBinding4(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pay_all is invalid. Received: " + tag);
                    }
                    // Index 59. As in every case, the component from getDataBinder is passed
                    // straight into the constructor along with the view.
                    case  LAYOUT_FRAGMENTPIN: {
                        if ("layout/fragment_pin_0".equals(tag)) {
                            return new FormFieldsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTPORT: {
                        if ("layout/fragment_port_0".equals(tag)) {
                            return new ButtonPanelBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_port is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTQUIZ: {
                        if ("layout/fragment_quiz_0".equals(tag)) {
                            return new ActionPanelImplBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
                    }
                    // Index 62 gives 61 / 50 = 1. On mismatch, the message names
                    // fragment_reset_create and the tag received.
                    case  LAYOUT_FRAGMENTRESETCREATE: {
                        if ("layout/fragment_reset_create_0".equals(tag)) {
                            return new PasswordResetBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_reset_create is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTROAMINGRATES: {
                        if ("layout/fragment_roaming_rates_0".equals(tag)) {
                            return new ToolbarListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_roaming_rates is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTSERVICELIST: {
                        if ("layout/fragment_service_list_0".equals(tag)) {
                            return new ExpandableListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_service_list is invalid. Received: " + tag);
                    }
                    // Index 65. Only the literal layout/fragment_splash_screen_0 matches; a tag
                    // differing in case or suffix, such as _1, throws.
                    case  LAYOUT_FRAGMENTSPLASHSCREEN: {
                        if ("layout/fragment_splash_screen_0".equals(tag)) {
                            return new SummaryItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTSTATISTIC: {
                        if ("layout/fragment_statistic_0".equals(tag)) {
                            return new ChartScreenBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_statistic is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTSTORELIST: {
                        if ("layout/fragment_store_list_0".equals(tag)) {
                            return new RefreshListFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_store_list is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTTRANSACTIONS: {
                        if ("layout/fragment_transactions_0".equals(tag)) {
                            return new ListScreenBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
                    }
                    case  LAYOUT_FRAGMENTUNITSDETAILS: {
                        if ("layout/fragment_units_details_0".equals(tag)) {
                            return new AccountBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_units_details is invalid. Received: " + tag);
                    }
                    // Index 70 gives 69 / 50 = 1, in the middle of this method's range 51 to 100.
                    case  LAYOUT_FRAGMENTWEB: {
                        if ("layout/fragment_web_0".equals(tag)) {
                            return new WebViewBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
                    }
                    case  LAYOUT_GIFTITEMLAYOUT: {
                        if ("layout/gift_item_layout_0".equals(tag)) {
                            return new GiftBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for gift_item_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_HISTORYCHALLENGEITEM: {
                        if ("layout/history_challenge_item_0".equals(tag)) {
                            return new HistoryItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for history_challenge_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_HISTORYGB: {
                        if ("layout/history_gb_0".equals(tag)) {
                            return new RecyclerListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for history_gb is invalid. Received: " + tag);
                    }
                    case  LAYOUT_HISTORYGBITEM: {
                        if ("layout/history_gb_item_0".equals(tag)) {
                            return new HistoryItemBinding4(component, view);
                        }
                        throw new IllegalArgumentException("The tag for history_gb_item is invalid. Received: " + tag);
                    }
                    // Index 75. The tag keeps the layout's own spelling,
                    // hystory_challenge_fragment. A tag spelled with "history" would not match
                    // this case.
                    case  LAYOUT_HYSTORYCHALLENGEFRAGMENT: {
                        if ("layout/hystory_challenge_fragment_0".equals(tag)) {
                            return new ProductDetailBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for hystory_challenge_fragment is invalid. Received: " + tag);
                    }
                    // Index 76. The tag uses the layout's spelling intallment_detail_item, and
                    // intallment_item at 77 follows the same spelling.
                    case  LAYOUT_INTALLMENTDETAILITEM: {
                        if ("layout/intallment_detail_item_0".equals(tag)) {
                            return new ReceiptBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for intallment_detail_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_INTALLMENTITEM: {
                        if ("layout/intallment_item_0".equals(tag)) {
                            return new IconItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for intallment_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_INVOICEFILEITEM: {
                        if ("layout/invoice_file_item_0".equals(tag)) {
                            return new InvoiceFileItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for invoice_file_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_INVOICEITEMHEADER: {
                        if ("layout/invoice_item_header_0".equals(tag)) {
                            return new KeyValueBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for invoice_item_header is invalid. Received: " + tag);
                    }
                    // Index 80. The layout name itself starts with layout_, so the full tag reads
                    // layout/layout_account_item_0: the fixed prefix and then the name.
                    case  LAYOUT_LAYOUTACCOUNTITEM: {
                        if ("layout/layout_account_item_0".equals(tag)) {
                            return new ActionCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_account_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTATTACHREQUEST: {
                        if ("layout/layout_attach_request_0".equals(tag)) {
                            return new TextRowBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_attach_request is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTCHECKBOXREQUEST: {
                        if ("layout/layout_checkbox_request_0".equals(tag)) {
                            return new CheckableItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_checkbox_request is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTCLIENTITEM: {
                        if ("layout/layout_client_item_0".equals(tag)) {
                            return new TextCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_client_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTCLIENTPAYITEM: {
                        if ("layout/layout_client_pay_item_0".equals(tag)) {
                            return new ClientItemBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_client_pay_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTCLIENTPAYSERVICE: {
                        if ("layout/layout_client_pay_service_0".equals(tag)) {
                            return new ServiceItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_client_pay_service is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTCLIENTSERVICE: {
                        if ("layout/layout_client_service_0".equals(tag)) {
                            return new CardListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_client_service is invalid. Received: " + tag);
                    }
                    // Index 87 gives 86 / 50 = 1. Every layout_*_request layout from 81 to 95
                    // falls in this method.
                    case  LAYOUT_LAYOUTIPTVUNITS: {
                        if ("layout/layout_iptv_units_0".equals(tag)) {
                            return new UnitDetailBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_iptv_units is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTISSUEREQUESTITEM: {
                        if ("layout/layout_issue_request_item_0".equals(tag)) {
                            return new IssueRequestBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_issue_request_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTITEMSCOREMORE: {
                        if ("layout/layout_item_score_more_0".equals(tag)) {
                            return new ClickableBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_item_score_more is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTLABELREQUEST: {
                        if ("layout/layout_label_request_0".equals(tag)) {
                            return new TitleBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_label_request is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTLISTREQUEST: {
                        if ("layout/layout_list_request_0".equals(tag)) {
                            return new SpinnerItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_list_request is invalid. Received: " + tag);
                    }
                    // Index 92. layout_quiz_check_item and layout_quiz_input_item, at 92 and 93,
                    // each accept only their own tag.
                    case  LAYOUT_LAYOUTQUIZCHECKITEM: {
                        if ("layout/layout_quiz_check_item_0".equals(tag)) {
                            return new CheckBoxItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_quiz_check_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTQUIZINPUTITEM: {
                        if ("layout/layout_quiz_input_item_0".equals(tag)) {
                            return new TextInputFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_quiz_input_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTREMARKSREQUEST: {
                        if ("layout/layout_remarks_request_0".equals(tag)) {
                            return new TextItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_remarks_request is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LAYOUTTEXTBOXREQUEST: {
                        if ("layout/layout_textbox_request_0".equals(tag)) {
                            return new InputFieldBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_textbox_request is invalid. Received: " + tag);
                    }
                    case  LAYOUT_LPHISTORYITEM: {
                        if ("layout/lp_history_item_0".equals(tag)) {
                            return new HistoryItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for lp_history_item is invalid. Received: " + tag);
                    }
                    // Index 97. multiscreen_credentials_item and multiscreen_device_item, at 97
                    // and 98, build different classes.
                    case  LAYOUT_MULTISCREENCREDENTIALSITEM: {
                        if ("layout/multiscreen_credentials_item_0".equals(tag)) {
                            return new CredentialBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for multiscreen_credentials_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_MULTISCREENDEVICEITEM: {
                        if ("layout/multiscreen_device_item_0".equals(tag)) {
                            return new MultiscreenDeviceBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for multiscreen_device_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_NAVIGATIONFOOTER: {
                        if ("layout/navigation_footer_0".equals(tag)) {
                            return new ImageTextBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for navigation_footer is invalid. Received: " + tag);
                    }
                    // Index 100 is the last case here: (100 - 1) / 50 = 1. Index 101,
                    // navigation_header_login, is in createBindingPart3.
                    case  LAYOUT_NAVIGATIONHEADER: {
                        if ("layout/navigation_header_0".equals(tag)) {
                            return new ClickableCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for navigation_header is invalid. Received: " + tag);
                    }
        }
        // Reached only for an index outside 51 to 100 that has no case here. getDataBinder routes
        // no mapped index of that kind to this method.
        return null;
    }
/**
 * Builds bindings for indices 101 to 137 plus 145 and 146, 39 cases in all. Every index routed
 * here gives (index - 1) / 50 = 2, which holds for 101 through 150.
 */
private final ViewDataBinding createBindingPart3(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
                    // Index 145 gives (145 - 1) / 50 = 2. It stands first in this switch although
                    // its number is highest; case order does not affect which label matches.
                    case  LAYOUT_FRAGMENTESIM: {
                        if ("layout/fragment_esim_0".equals(tag)) {
                            // Written with its full app.binding package name instead of through an
                            // import.
                            return new app.binding.EsimBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_esim is invalid. Received: " + tag);
                    }
                    // Index 146 gives 145 / 50 = 2, the highest index in the map.
                    case  LAYOUT_NEWESIMSETTINGS: {
                        if ("layout/new_esim_settings_0".equals(tag)) {
                            return new app.binding.OptionsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for new_esim_settings is invalid. Received: " + tag);
                    }
                    // Index 101 gives (101 - 1) / 50 = 2, the lowest index this method serves.
                    case  LAYOUT_NAVIGATIONHEADERLOGIN: {
                        if ("layout/navigation_header_login_0".equals(tag)) {
                            return new ProgressOverlayBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for navigation_header_login is invalid. Received: " + tag);
                    }
                    case  LAYOUT_OPTIONDIVIDER: {
                        if ("layout/option_divider_0".equals(tag)) {
                            return new CardActionBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for option_divider is invalid. Received: " + tag);
                    }
                    case  LAYOUT_OPTIONITEMLAYOUT: {
                        if ("layout/option_item_layout_0".equals(tag)) {
                            return new OptionItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for option_item_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_OPTIONMAINITEM: {
                        if ("layout/option_main_item_0".equals(tag)) {
                            return new CardItemBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for option_main_item is invalid. Received: " + tag);
                    }
                    // Index 105. option_item_layout at 103 and option_new_item_layout at 105 build
                    // different classes and need different tags.
                    case  LAYOUT_OPTIONNEWITEMLAYOUT: {
                        if ("layout/option_new_item_layout_0".equals(tag)) {
                            return new OptionItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for option_new_item_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PACKAGEITEM: {
                        if ("layout/package_item_0".equals(tag)) {
                            return new PackageBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for package_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PACKAGEPARENTITEM: {
                        if ("layout/package_parent_item_0".equals(tag)) {
                            return new ListSectionBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for package_parent_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PACKAGESPECITEM: {
                        if ("layout/package_spec_item_0".equals(tag)) {
                            return new PackageSpecItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for package_spec_item is invalid. Received: " + tag);
                    }
                    // Index 109 gives 108 / 50 = 2. On a wrong tag, the message names
                    // payment_balance.
                    case  LAYOUT_PAYMENTBALANCE: {
                        if ("layout/payment_balance_0".equals(tag)) {
                            return new FormBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for payment_balance is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PHONEINPUT: {
                        if ("layout/phone_input_0".equals(tag)) {
                            return new DropdownFieldBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for phone_input is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PORTNUMBERITEM: {
                        if ("layout/port_number_item_0".equals(tag)) {
                            return new ClientDetailsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for port_number_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PORTSERVICEITEM: {
                        if ("layout/port_service_item_0".equals(tag)) {
                            return new ClickableTextBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for port_service_item is invalid. Received: " + tag);
                    }
                    // Index 113. preference_screen and preference_screen_faq, at 113 and 114, each
                    // match only their own tag text.
                    case  LAYOUT_PREFERENCESCREEN: {
                        if ("layout/preference_screen_0".equals(tag)) {
                            return new CategoryItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for preference_screen is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PREFERENCESCREENFAQ: {
                        if ("layout/preference_screen_faq_0".equals(tag)) {
                            return new StoreCategoryBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for preference_screen_faq is invalid. Received: " + tag);
                    }
                    // Index 115. A view tagged layout/promo_layout_0 passed with this id throws
                    // here, because the case follows the id.
                    case  LAYOUT_PROMOGIFTDIALOG: {
                        if ("layout/promo_gift_dialog_0".equals(tag)) {
                            return new GiftPromoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for promo_gift_dialog is invalid. Received: " + tag);
                    }
                    case  LAYOUT_PROMOLAYOUT: {
                        if ("layout/promo_layout_0".equals(tag)) {
                            return new PagerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for promo_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ROAMINGRATECARDITEMLAYOUT: {
                        if ("layout/roaming_rate_card_item_layout_0".equals(tag)) {
                            return new OperatorItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for roaming_rate_card_item_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_ROAMINGRATEITEMLAYOUT: {
                        if ("layout/roaming_rate_item_layout_0".equals(tag)) {
                            return new TariffItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for roaming_rate_item_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_SCOREHISTORYLAYOUT: {
                        if ("layout/score_history_layout_0".equals(tag)) {
                            return new AvatarInfoFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for score_history_layout is invalid. Received: " + tag);
                    }
                    // Index 120. store_info_layout builds StoreInfoBindingImpl, while store_item
                    // at 121 builds a different class, StoreInfoBindingImpl2.
                    case  LAYOUT_STOREINFOLAYOUT: {
                        if ("layout/store_info_layout_0".equals(tag)) {
                            return new StoreInfoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for store_info_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_STOREITEM: {
                        if ("layout/store_item_0".equals(tag)) {
                            return new StoreInfoBindingImpl2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for store_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_SUBUNITBBITEM: {
                        if ("layout/sub_unit_bb_item_0".equals(tag)) {
                            return new UnitsDetailsBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for sub_unit_bb_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_SUBUNITITEM: {
                        if ("layout/sub_unit_item_0".equals(tag)) {
                            return new AccountUnitsDetailsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for sub_unit_item is invalid. Received: " + tag);
                    }
                    // Index 124 gives 123 / 50 = 2, and the tag must read layout/survey_dialog_0.
                    case  LAYOUT_SURVEYDIALOG: {
                        if ("layout/survey_dialog_0".equals(tag)) {
                            return new SurveyBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for survey_dialog is invalid. Received: " + tag);
                    }
                    case  LAYOUT_TERMSLAYOUT: {
                        if ("layout/terms_layout_0".equals(tag)) {
                            return new ChallengeStepBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for terms_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_TOOLBARLAYOUT: {
                        if ("layout/toolbar_layout_0".equals(tag)) {
                            return new AccountSummaryBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
                    }
                    // Index 127. toolbar_layout at 126 and toolbar_user_details at 127 build
                    // different classes.
                    case  LAYOUT_TOOLBARUSERDETAILS: {
                        if ("layout/toolbar_user_details_0".equals(tag)) {
                            return new ClientInfoBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for toolbar_user_details is invalid. Received: " + tag);
                    }
                    case  LAYOUT_TRANSACTIONITEM: {
                        if ("layout/transaction_item_0".equals(tag)) {
                            return new TransactionBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for transaction_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_TRANSFERBALANCE: {
                        if ("layout/transfer_balance_0".equals(tag)) {
                            return new SettingsFormBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for transfer_balance is invalid. Received: " + tag);
                    }
                    case  LAYOUT_TRANSFERGB: {
                        if ("layout/transfer_gb_0".equals(tag)) {
                            return new ActionPanelBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for transfer_gb is invalid. Received: " + tag);
                    }
                    // Index 131. unit_bb_detail_item and unit_detail_item, at 131 and 132, each
                    // build their own class.
                    case  LAYOUT_UNITBBDETAILITEM: {
                        if ("layout/unit_bb_detail_item_0".equals(tag)) {
                            return new UnitsDetailsItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for unit_bb_detail_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_UNITDETAILITEM: {
                        if ("layout/unit_detail_item_0".equals(tag)) {
                            return new UnitsDetailsBinding4(component, view);
                        }
                        throw new IllegalArgumentException("The tag for unit_detail_item is invalid. Received: " + tag);
                    }
                    case  LAYOUT_UNITITEMNEWLAYOUT: {
                        if ("layout/unit_item_new_layout_0".equals(tag)) {
                            return new AccountUnitBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for unit_item_new_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_UNITSDIVIDERLAYOUT: {
                        if ("layout/units_divider_layout_0".equals(tag)) {
                            return new ImageBadgeBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for units_divider_layout is invalid. Received: " + tag);
                    }
                    case  LAYOUT_UNITSPAGERLAYOUT: {
                        if ("layout/units_pager_layout_0".equals(tag)) {
                            return new ViewPagerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for units_pager_layout is invalid. Received: " + tag);
                    }
                    // Index 136 gives 135 / 50 = 2. It is the last value the map puts before
                    // fragment_form_fields.
                    case  LAYOUT_UTALKACTIONSLAYOUT: {
                        if ("layout/utalk_actions_layout_0".equals(tag)) {
                            return new CredentialDetailBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for utalk_actions_layout is invalid. Received: " + tag);
                    }
                    // Index 137 gives 136 / 50 = 2. The class is written with its full package
                    // name, which here is databinding rather than app.binding.
                    case  LAYOUT_FRAGMENTFORMFIELDS: {
                        if ("layout/fragment_form_fields_0".equals(tag)) {
                            return new databinding.FormFieldsBaseBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_form_fields is invalid. Received: " + tag);
                    }
        }
        // Reached only for an index with no case here. Every mapped index that routes to block 2
        // has a case in this switch.
        return null;
    }

    /**
     * These internal indices are the case labels of the factory switches. Each must equal the
     * value put into layoutIdMap for its layout. Within one switch they must also be distinct,
     * because Java rejects duplicate constant case labels.
     */
    private static final int LAYOUT_ACCOUNTITEM = 1;

    private static final int LAYOUT_ACTIVATECHALLENGEFRAGMENT = 2;

    private static final int LAYOUT_ACTIVITYCHALLENGE = 3;

    private static final int LAYOUT_ACTIVITYLOGIN = 4;

    private static final int LAYOUT_ACTIVITYMAIN = 5;

    private static final int LAYOUT_ACTIVITYMAP = 6;

    private static final int LAYOUT_ACTIVITYQUIZ = 7;

    private static final int LAYOUT_ACTIVITYSECOND = 8;

    private static final int LAYOUT_ACTIVITYSETTINGS = 9;

    /**
     * 10, like every value up to 50, belongs to createBindingPart1. Changing it to a value above
     * 50 would also require moving its case.
     */
    private static final int LAYOUT_ADDITIONALACCOUNTITEM = 10;

    private static final int LAYOUT_BALANCEDETAILITEMLAYOUT = 11;

    private static final int LAYOUT_BALANCEITEMLAYOUT = 12;

    private static final int LAYOUT_CAMARADITEMLAYOUT = 13;

    private static final int LAYOUT_CHALLENGEACTIVITY = 14;

    private static final int LAYOUT_CHALLENGEITEM = 15;

    private static final int LAYOUT_CHANELITEM = 16;

    private static final int LAYOUT_CHANGEACCOUNTITEM = 17;

    private static final int LAYOUT_DIALOGABOUT = 18;

    private static final int LAYOUT_DIALOGADDITIONALACCOUNT = 19;

    private static final int LAYOUT_DIALOGCHOOSECHATACCOUNT = 20;

    private static final int LAYOUT_DIALOGCONFIRMCHANGE = 21;

    private static final int LAYOUT_DIALOGCONFIRMESIM = 22;

    private static final int LAYOUT_DIALOGDOWNLOADINVOICE = 23;

    private static final int LAYOUT_DIALOGEDITTEXTLAYOUT = 24;

    private static final int LAYOUT_DIALOGFEEDBACK = 25;

    private static final int LAYOUT_DIALOGGIFT = 26;

    private static final int LAYOUT_DIALOGGUESSSCORE = 27;

    private static final int LAYOUT_DIALOGMORELAYOUT = 28;

    private static final int LAYOUT_DIALOGNEWFEEDBACK = 29;

    private static final int LAYOUT_DIALOGPICKERIMAGE = 30;

    private static final int LAYOUT_DIALOGPORTNUMBERS = 31;

    private static final int LAYOUT_DIALOGPORTSELECT = 32;

    private static final int LAYOUT_DIALOGSENDEMAIL = 33;

    private static final int LAYOUT_DIALOGSWITCHACCOUNT = 34;

    private static final int LAYOUT_DOCUMENTSFRAGMENT = 35;

    private static final int LAYOUT_DOCUMENTSITEM = 36;

    /**
     * 37 ends the first contiguous run. The next two declarations jump to 145 and 146, and
     * numbering then resumes at 38.
     */
    private static final int LAYOUT_ESIMSTEPITEM = 37;

    /**
     * Declared beside the other esim layouts, but only the value counts. 145 lands in block (145 -
     * 1) / 50 = 2, which is createBindingPart3.
     */
    private static final int LAYOUT_FRAGMENTESIM = 145;

    /**
     * 146 also gives block 2. Raising either of these two values past 150 would give block 3,
     * which getDataBinder has no branch for.
     */
    private static final int LAYOUT_NEWESIMSETTINGS = 146;

    private static final int LAYOUT_FRAGMENTADDITIONALCHECK = 38;

    private static final int LAYOUT_FRAGMENTCHALLENGE = 39;

    private static final int LAYOUT_FRAGMENTCHANELLIST = 40;

    private static final int LAYOUT_FRAGMENTCHANGEPROFILE = 41;

    private static final int LAYOUT_FRAGMENTCURRENTINFO = 42;

    private static final int LAYOUT_FRAGMENTESIMACTIVATED = 43;

    private static final int LAYOUT_FRAGMENTESIMINFO = 44;

    private static final int LAYOUT_FRAGMENTGOWIN = 45;

    private static final int LAYOUT_FRAGMENTINSTALLMENTDETAILS = 46;

    private static final int LAYOUT_FRAGMENTINSTALLMENTS = 47;

    private static final int LAYOUT_FRAGMENTINVOICE = 48;

    private static final int LAYOUT_FRAGMENTISSUEREQUESTLIST = 49;

    /**
     * If this were moved to 51, its case would have to move from createBindingPart1 to
     * createBindingPart2. Otherwise the router would send it to part 2, which would find no case
     * and return null.
     */
    private static final int LAYOUT_FRAGMENTLOGIN = 50;

    /**
     * 51 is the first value handled by createBindingPart2, because (51 - 1) / 50 = 1.
     */
    private static final int LAYOUT_FRAGMENTLPHISTORY = 51;

    private static final int LAYOUT_FRAGMENTMAIN = 52;

    private static final int LAYOUT_FRAGMENTMAP = 53;

    private static final int LAYOUT_FRAGMENTMESSAGEDISPLAY = 54;

    private static final int LAYOUT_FRAGMENTNEWUSER = 55;

    private static final int LAYOUT_FRAGMENTOPTIONS = 56;

    private static final int LAYOUT_FRAGMENTPACKAGELIST = 57;

    private static final int LAYOUT_FRAGMENTPAYALL = 58;

    private static final int LAYOUT_FRAGMENTPIN = 59;

    private static final int LAYOUT_FRAGMENTPORT = 60;

    private static final int LAYOUT_FRAGMENTQUIZ = 61;

    private static final int LAYOUT_FRAGMENTRESETCREATE = 62;

    private static final int LAYOUT_FRAGMENTROAMINGRATES = 63;

    private static final int LAYOUT_FRAGMENTSERVICELIST = 64;

    private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 65;

    private static final int LAYOUT_FRAGMENTSTATISTIC = 66;

    private static final int LAYOUT_FRAGMENTSTORELIST = 67;

    private static final int LAYOUT_FRAGMENTTRANSACTIONS = 68;

    private static final int LAYOUT_FRAGMENTUNITSDETAILS = 69;

    private static final int LAYOUT_FRAGMENTWEB = 70;

    private static final int LAYOUT_GIFTITEMLAYOUT = 71;

    private static final int LAYOUT_HISTORYCHALLENGEITEM = 72;

    private static final int LAYOUT_HISTORYGB = 73;

    private static final int LAYOUT_HISTORYGBITEM = 74;

    private static final int LAYOUT_HYSTORYCHALLENGEFRAGMENT = 75;

    private static final int LAYOUT_INTALLMENTDETAILITEM = 76;

    private static final int LAYOUT_INTALLMENTITEM = 77;

    private static final int LAYOUT_INVOICEFILEITEM = 78;

    private static final int LAYOUT_INVOICEITEMHEADER = 79;

    private static final int LAYOUT_LAYOUTACCOUNTITEM = 80;

    private static final int LAYOUT_LAYOUTATTACHREQUEST = 81;

    private static final int LAYOUT_LAYOUTCHECKBOXREQUEST = 82;

    private static final int LAYOUT_LAYOUTCLIENTITEM = 83;

    private static final int LAYOUT_LAYOUTCLIENTPAYITEM = 84;

    private static final int LAYOUT_LAYOUTCLIENTPAYSERVICE = 85;

    private static final int LAYOUT_LAYOUTCLIENTSERVICE = 86;

    private static final int LAYOUT_LAYOUTIPTVUNITS = 87;

    private static final int LAYOUT_LAYOUTISSUEREQUESTITEM = 88;

    private static final int LAYOUT_LAYOUTITEMSCOREMORE = 89;

    private static final int LAYOUT_LAYOUTLABELREQUEST = 90;

    private static final int LAYOUT_LAYOUTLISTREQUEST = 91;

    private static final int LAYOUT_LAYOUTQUIZCHECKITEM = 92;

    private static final int LAYOUT_LAYOUTQUIZINPUTITEM = 93;

    private static final int LAYOUT_LAYOUTREMARKSREQUEST = 94;

    private static final int LAYOUT_LAYOUTTEXTBOXREQUEST = 95;

    private static final int LAYOUT_LPHISTORYITEM = 96;

    private static final int LAYOUT_MULTISCREENCREDENTIALSITEM = 97;

    private static final int LAYOUT_MULTISCREENDEVICEITEM = 98;

    private static final int LAYOUT_NAVIGATIONFOOTER = 99;

    /**
     * 100 is the last value that createBindingPart2 handles.
     */
    private static final int LAYOUT_NAVIGATIONHEADER = 100;

    /**
     * 101 is the first value handled by createBindingPart3.
     */
    private static final int LAYOUT_NAVIGATIONHEADERLOGIN = 101;

    private static final int LAYOUT_OPTIONDIVIDER = 102;

    private static final int LAYOUT_OPTIONITEMLAYOUT = 103;

    private static final int LAYOUT_OPTIONMAINITEM = 104;

    private static final int LAYOUT_OPTIONNEWITEMLAYOUT = 105;

    private static final int LAYOUT_PACKAGEITEM = 106;

    private static final int LAYOUT_PACKAGEPARENTITEM = 107;

    private static final int LAYOUT_PACKAGESPECITEM = 108;

    private static final int LAYOUT_PAYMENTBALANCE = 109;

    private static final int LAYOUT_PHONEINPUT = 110;

    private static final int LAYOUT_PORTNUMBERITEM = 111;

    private static final int LAYOUT_PORTSERVICEITEM = 112;

    private static final int LAYOUT_PREFERENCESCREEN = 113;

    private static final int LAYOUT_PREFERENCESCREENFAQ = 114;

    private static final int LAYOUT_PROMOGIFTDIALOG = 115;

    private static final int LAYOUT_PROMOLAYOUT = 116;

    private static final int LAYOUT_ROAMINGRATECARDITEMLAYOUT = 117;

    private static final int LAYOUT_ROAMINGRATEITEMLAYOUT = 118;

    private static final int LAYOUT_SCOREHISTORYLAYOUT = 119;

    private static final int LAYOUT_STOREINFOLAYOUT = 120;

    private static final int LAYOUT_STOREITEM = 121;

    private static final int LAYOUT_SUBUNITBBITEM = 122;

    private static final int LAYOUT_SUBUNITITEM = 123;

    private static final int LAYOUT_SURVEYDIALOG = 124;

    private static final int LAYOUT_TERMSLAYOUT = 125;

    private static final int LAYOUT_TOOLBARLAYOUT = 126;

    private static final int LAYOUT_TOOLBARUSERDETAILS = 127;

    private static final int LAYOUT_TRANSACTIONITEM = 128;

    private static final int LAYOUT_TRANSFERBALANCE = 129;

    private static final int LAYOUT_TRANSFERGB = 130;

    private static final int LAYOUT_UNITBBDETAILITEM = 131;

    private static final int LAYOUT_UNITDETAILITEM = 132;

    private static final int LAYOUT_UNITITEMNEWLAYOUT = 133;

    private static final int LAYOUT_UNITSDIVIDERLAYOUT = 134;

    private static final int LAYOUT_UNITSPAGERLAYOUT = 135;

    private static final int LAYOUT_UTALKACTIONSLAYOUT = 136;

    /**
     * 137 is the highest value in the contiguous run. The unused values 138 to 144 and 147 to 150
     * would also route to createBindingPart3.
     */
    private static final int LAYOUT_FRAGMENTFORMFIELDS = 137;

    /**
     * Builds and returns a new list with two mappers: the data binding library's base adapters
     * mapper and the DataBinderMapperImpl from the com.library package. Each call creates fresh
     * instances.
     */
    @Override
    public List collectDependencies() {
        // The list is sized for exactly the two entries added below. The raw List type matches the
        // signature being overridden.
        ArrayList list = new ArrayList<DataBinderMapper>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.library.nicklibrary.DataBinderMapperImpl());
        return list;
    }
    /**
     * Resolves a single root view in three steps: map lookup, tag check, and routing by block. It
     * returns null when the id is not in layoutIdMap and throws RuntimeException when a mapped
     * layout's view has no tag. The chosen factory throws IllegalArgumentException when the tag
     * text is wrong.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, and no layout is mapped to 0, so a 0
        // here can only mean the id is not in this mapper's table.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's own tag is read; the factories compare it with layout/<name>_0
            // for the layout chosen by the id.
            final Object tag = view.getTag();
            if(tag == null) {
                // Checking for null here gives a clear error before any factory runs. Without it,
                // the case would throw IllegalArgumentException reporting "Received: null".
                throw new RuntimeException("view must have a tag");
            }

            // Integer division groups the indices in fifties. Index 1 gives 0 / 50 = 0, index 50
            // gives 49 / 50 = 0, index 51 gives 1, index 101 gives 2, and index 146 gives 145 / 50
            // = 2. Subtracting 1 first is what keeps 50 and 100 in the lower block.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    return createBindingPart1(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return createBindingPart2(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    return createBindingPart3(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when the id is not in the map. It would also be reached for a quotient of 3 or
        // more, which no current index produces, since the largest, 146, gives 2.
        return null;
    }

    /**
     * Array form of getDataBinder, given several root views. It reads the tag from the first view
     * only.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so the views[0] read below never
        // runs on an empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view form: 0 means the layout id is not mapped here, and the
        // method skips straight to the final return.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // As in the single-view form, a mapped layout whose first view has no tag throws. Tags
            // on later views in the array are not examined.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }
}
