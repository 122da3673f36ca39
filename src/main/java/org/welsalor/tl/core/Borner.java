/*
 * Runs every module's born step in a fixed order. This app's helper, config, DAO and ads delegate
 * come first. The TMTW DAO, config and helper follow, and that helper is then marked as not the
 * main one.
 */
package org.welsalor.tl.core;

import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.dao.TlBaseDao;
import org.welsalor.tmtw.core.TMTWActivityHelper;
import org.welsalor.tmtw.core.TMTWConfig;
import org.welsalor.tmtw.dao.TMTBaseDao;

public class Borner {
	public static void bornAll() {
		AHBorner.born();
		TlConfig.born();
		TlBaseDao.born();
		ADBorner.born();

		TMTBaseDao.bornOnlyMyselfAndBase();
		TMTWConfig.bornOnlyMyself();
		TMTWActivityHelper.born();
		TMTWActivityHelper.me().setIsMainHelper(false);

	}
}
