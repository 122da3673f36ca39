package org.welsalor.tmtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TomatoTest extends AppTestBase {
	private TomatoActivity open(long taskId) {
		return start(TomatoActivity.class, new Intent(app(), TomatoActivity.class)
				.putExtra("_id_", taskId).putExtra("_module_", 5).putExtra("_title_", "Write report"));
	}

	@Test
	public void startShowsCountdownAndRunningRowStopSavesOneRun() {
		long id = addTask("Write report", 0);
		TomatoActivity tomato = open(id);
		tomato.findViewById(R.id.start_work).performClick();
		assertEquals(View.VISIBLE, tomato.findViewById(R.id.progress_container).getVisibility());
		assertEquals("40:00", ((TextView) tomato.findViewById(R.id.progress_countdown)).getText().toString());

		HomeActivity home = start(HomeActivity.class);
		ListView list = home.getCurrentActivity().findViewById(android.R.id.list);
		View row = list.getAdapter().getView(titles(home).indexOf("Write report"), null, list);
		assertEquals(View.VISIBLE, row.findViewById(org.welsalor.tlw.R.id.countdown).getVisibility());

		// two minutes later the reopened screen resumes the run, and stop keeps it
		TomatoInfo run = TomatoDao.me().getCurrentStartedTomato();
		run.startTime -= 120000;
		TomatoDao.me().save(run);
		open(id).findViewById(R.id.stop).performClick();
		List<TomatoInfo> runs = TomatoDao.me().getTaskTomatos(id, 5);
		assertEquals(1, runs.size());
		assertTrue(runs.get(0).isStoped());
		assertEquals(2, (runs.get(0).finishTime - runs.get(0).startTime) / 60000);
	}
}
