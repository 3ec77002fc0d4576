/*
 * Robolectric tests that inflate layouts through DataBindingUtil and check that each generated
 * binding class writes its variables into the right views. Each test inflates with no parent, sets
 * variables, flushes them with executePendingBindings, then reads the views back. The third layout
 * is also checked for which views its flags hide.
 */
package md.esempla.mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.AccountListBinding;
import app.binding.OptionsBinding;
import app.binding.SpinnerBindingBase;
import app.binding.SpinnerItemBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * Wraps the application in the app's theme, so theme attributes used in the layouts resolve
     * when they are inflated.
     */
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void installmentsScreenShowsItsBoundText() {
        Context context = themed();

        AccountListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_installments, null, false);
        binding.setText("Rate 3 of 12");
        // Bindings apply set values later unless flushed; this call writes them into the views
        // now, before the assertions read them.
        binding.executePendingBindings();

        assertEquals("Rate 3 of 12", binding.textView.getText().toString());
    }

    @Test
    public void listRequestRowShowsItsLabelAndValue() {
        SpinnerBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(themed()), R.layout.layout_list_request, null, false);
        // The inflated type is checked first, so a binding of another class fails here instead of
        // at the setters below.
        assertTrue(binding instanceof SpinnerItemBinding);

        binding.setLabelText("Month");
        binding.setValueText("12");
        binding.executePendingBindings();

        assertEquals("Month", binding.monthTextView.getText().toString());
        assertEquals("12", binding.dayTextView.getText().toString());
    }

    @Test
    public void esimInfoFlagsEachTurnTheirOwnViews() {
        OptionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(themed()), R.layout.fragment_esim_info, null, false);
        // flag two hides the history input, flag three shows the options list
        binding.setFlagTwo(true);
        binding.setFlagThree(false);
        binding.executePendingBindings();

        assertEquals(View.GONE, binding.inputHistory.getVisibility());
        // With flag two set, second4 is hidden along with the history input.
        assertEquals(View.GONE, binding.second4.getVisibility());
        assertEquals(View.GONE, binding.listOptions.getVisibility());
    }
}
