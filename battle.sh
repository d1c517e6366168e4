#!/usr/bin/env bash
# Builds the robot and plays a battle in Robocode: bash battle.sh [battle file in battles/]
# The Robocode home is target/robocode; without a display the battle runs with -nodisplay.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
cd target/robocode
java --add-opens=java.base/sun.net.www.protocol.jar=ALL-UNNAMED --add-opens=java.desktop/javax.swing.text=ALL-UNNAMED \
	--add-opens=java.desktop/sun.awt=ALL-UNNAMED --add-opens=java.base/java.lang.reflect=ALL-UNNAMED \
	-cp "$(cat ../classpath.txt)" robocode.Robocode -battle "${1:-cthulhu.battle}" -results results.txt $([ -n "$DISPLAY" ] || echo -nodisplay)
cat results.txt
