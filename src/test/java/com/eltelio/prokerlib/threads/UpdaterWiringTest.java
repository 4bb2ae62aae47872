/*
 * Tests that the odds updaters are wired to the right pocket ranges, and that a destroyed main
 * activity detaches from the updaters it shares through OddsConfigBean.updaters.
 */
package com.eltelio.prokerlib.threads;

import static org.junit.Assert.assertEquals;

import com.eltelio.prokerfree.AppTestSupport;
import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity.OddsType;
import com.eltelio.prokerlib.activities.beans.OddsConfigBean;
import com.eltelio.prokerlib.components.enums.Card;

import org.junit.Test;

public class UpdaterWiringTest extends AppTestSupport
{
	@Test
	public void pairRangesMatchTheirNames()
	{
		// Each entry is an OddsType ordinal and a flag, so two odds views show: top pairs and
		// lower pairs.
		preferences().edit().putString(OddsViewConfigurationActivity.PREF_KEY_ODDS_CONFIG,
				OddsType.TopPair.ordinal() + ":true," + OddsType.LowerPair.ordinal() + ":true").commit();
		launch();
		tapNumber(1);
		pick(Card.Spades_j);
		pick(Card.Hearts_j);
		// Jacks beat only tens among the top pairs, and are ahead of every lower pair.
		waitFor("odds against top pairs", () -> percent(R.id.odds_1) >= 0 && percent(R.id.odds_1) < 45);
		waitFor("odds against lower pairs", () -> percent(R.id.odds_2) > 70);
	}

	@Test
	public void destroyedActivityLeavesTheSharedUpdaters()
	{
		launch();
		AbstractUpdater<?> random = (AbstractUpdater<?>) OddsConfigBean.updaters.get(OddsType.RandomHand);
		int attached = random.listeners.size();
		controller.pause().stop().destroy();
		// The updaters map is static and outlives the activity, so destroy must detach both of the
		// activity's listeners.
		assertEquals("its UI listener and pot odds updater are gone", attached - 2, random.listeners.size());
	}
}
