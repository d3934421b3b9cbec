package probe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
  @Test public void app() { assertEquals("JEE Main Practice", RuntimeEnvironment.getApplication().getString(com.velsavan.jeemainiitphy.R.string.app_name)); }
}
