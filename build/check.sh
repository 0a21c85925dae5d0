#!/usr/bin/env bash
# Compiles the given Java files (and whatever they reference, found through the source path) against the
# project's class path, without Maven's excludes: a quick check for files that are not yet in the build.
# Usage: build/check.sh BUILD_DIR file.java...   (BUILD_DIR must have had `mvn -Dbuild.dir=BUILD_DIR generate-sources`)
set -euo pipefail
cd "$(dirname "$0")/.."
B=$1; shift
[ -f "$B/classpath.txt" ] || mvn -q -B -o -Dbuild.dir="$B" dependency:build-classpath -Dmdep.outputFile="$B/classpath.txt" >/dev/null
mkdir -p "$B/check-classes"
javac -nowarn -Xlint:none -Xmaxerrs 500 -encoding UTF-8 -source 8 -target 8 -d "$B/check-classes" \
  -cp "$B/classes:$(cat "$B/classpath.txt")" \
  -sourcepath "src/main/java:$B/generated-sources/r:stubs/android" "$@" 2>&1 | grep -v '^warning\|^Note:\|bootstrap class path' || true
