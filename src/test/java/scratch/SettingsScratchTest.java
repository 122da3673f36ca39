package scratch;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.*;

public class SettingsScratchTest extends AppTestBase {
	@Test public void tl() { start(TlSettingsActivity.class); }
	@Test public void module() { start(ShowModuleSettingsActivity.class); }
	@Test public void widget() { start(TlWidgetSettingsActivity.class); }
	@Test public void tomato() { start(TomatoSettingsActivity.class); }
	@Test public void main() { start(SettingsMainActivity.class); }
}
