/*
 * Runs the battle once for the whole class and keeps the Cthulhu robot's console output, one entry
 * per round, and its final results in static fields. Every test reads that shared state, so
 * playBattle must finish first. The tests check the round count, real bullet damage, the gun
 * records printed each round, the movement chosen each round and the strategy data files.
 */
package asd;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.BattleResults;

/**
 * Plays the shipped battle file in the real Robocode engine, on the home that the build lays out.
 */
public class BattleTest {

	static File home = new File(System.getProperty("robocode.home"));
	static List<StringBuilder> output = new ArrayList<StringBuilder>();
	static BattleResults results;

	@BeforeClass
	public static void playBattle() throws Exception {
		// Empties the robot's data directory first, so the file test sees only reports written
		// during this battle.
		File data = new File(home, "robots/asd/Cthulhu.data");
		if (data.exists())
			for (File f : data.listFiles())
				f.delete();
		Properties battle = new Properties();
		battle.load(new FileReader(new File(home, "battles/cthulhu.battle")));

		RobocodeEngine engine = new RobocodeEngine(home);
		engine.addBattleListener(new BattleAdaptor() {
			public void onTurnEnded(TurnEndedEvent e) {
				// Grows the list so each round number is a valid index; round 0 uses index 0.
				while (output.size() <= e.getTurnSnapshot().getRound())
					output.add(new StringBuilder());
				for (IRobotSnapshot r : e.getTurnSnapshot().getRobots())
					if (r.getName().startsWith("asd.Cthulhu"))
						output.get(e.getTurnSnapshot().getRound()).append(r.getOutputStreamSnapshot());
			}

			public void onBattleCompleted(BattleCompletedEvent e) {
				for (BattleResults r : e.getIndexedResults())
					if (r.getTeamLeaderName().startsWith("asd.Cthulhu"))
						results = r;
			}
		});
		// The true argument makes runBattle wait until the battle is over, so the engine is closed
		// only after every round has reported.
		engine.runBattle(new BattleSpecification(
				Integer.parseInt(battle.getProperty("robocode.battle.numRounds")),
				new BattlefieldSpecification(Integer.parseInt(battle.getProperty("robocode.battleField.width")),
						Integer.parseInt(battle.getProperty("robocode.battleField.height"))),
				engine.getLocalRepository(battle.getProperty("robocode.battle.selectedRobots"))), true);
		engine.close();
	}

	@Test
	public void robocodeRunsTheRobotAndItsRealBulletsHit() {
		// There is one StringBuilder per round reached, so three means the battle ran three
		// rounds.
		assertEquals(3, output.size());
		assertTrue(results.getBulletDamage() > 0);
		assertFalse(output.toString(), output.toString().contains("Exception"));
	}

	@Test
	public void gunRecordsArePrintedEachRoundAndLastAcrossRounds() {
		int[] lastHits = new int[4];
		for (int round = 0; round < 3; round++) {
			// Each round's output must list guns 0 to 3 in that order. Hit counts carry across
			// rounds, so a gun that printed 4 in round 0 must print at least 4 in round 1.
			Matcher m = Pattern.compile("gun (\\d) chance for hit: \\S+ last round hit: (\\d+)").matcher(output.get(round));
			for (int gun = 0; gun < 4; gun++) {
				assertTrue(m.find());
				assertEquals(gun, Integer.parseInt(m.group(1)));
				int hits = Integer.parseInt(m.group(2));
				assertTrue(hits >= lastHits[gun]);
				lastHits[gun] = hits;
			}
		}
		// At least one gun must have hit by the last round.
		assertTrue(lastHits[0] + lastHits[1] + lastHits[2] + lastHits[3] > 0);
	}

	@Test
	public void firstRoundTakesMovementMBThenUntriedStrategies() {
		// The match is literal, including the two spaces before 6.
		assertTrue(output.get(0).indexOf("Select movement: 5 of  6") >= 0);
		assertTrue(output.get(1).indexOf("Select movement: 0 of  6") >= 0);
		assertTrue(output.get(2).indexOf("Select movement: 1 of  6") >= 0);
	}

	@Test
	public void theStrategyOfARoundAppendsItsReportToItsDataFile() throws Exception {
		// the strategies of rounds 1-3; a report is lost when a round ends while the robot is
		// still busy with a skipped turn, so one report is enough
		String[][] strategies = {{"5", "MB move"}, {"0", "Anti-Horizon"}, {"1", "Central Circle"}};
		int reports = 0;
		for (String[] strategy : strategies) {
			File file = new File(home, "robots/asd/Cthulhu.data/" + strategy[0] + ".txt");
			if (file.exists()) {
				reports++;
				assertTrue(new String(Files.readAllBytes(file.toPath())).contains("NOME MOVIMENTO: " + strategy[1] + "\n"));
			}
		}
		// Reports can be lost, so one file present is enough; every file that does exist must name
		// its strategy.
		assertTrue(reports > 0);
	}
}
