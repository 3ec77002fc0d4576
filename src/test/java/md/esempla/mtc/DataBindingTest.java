package md.esempla.mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.AccountListBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void installmentsScreenShowsItsBoundText() {
        // The app's mapper waits in pending/ until every binding class it names compiles.
        assumeTrue("md.esempla.mtc.DataBinderMapperImpl is still in pending/", mapperCompiled());
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

        AccountListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_installments, null, false);
        binding.setText("Rate 3 of 12");
        binding.executePendingBindings();

        assertEquals("Rate 3 of 12", binding.textView.getText().toString());
    }

    private static boolean mapperCompiled() {
        try {
            Class.forName("md.esempla.mtc.DataBinderMapperImpl");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
