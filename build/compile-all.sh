#!/usr/bin/env bash
# Whole-tree compile: every Java file under src/main/java and stubs/, the pom's exclude list ignored, with every
# error printed (javac's error cap raised, flow errors reported). Needs `mvn -B -q -Pprepare initialize` first.
# Output: $OUT/errors.txt (javac's report; OUT defaults to target/all) and, on stdout, the error count per file.
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=${OUT:-target/all}
[ -f target/classpath.txt ] || mvn -B -q -Pprepare initialize
mkdir -p "$OUT"
exec 9>/tmp/calrizo-prepare.lock; flock -s 9
cp=$(tr ':' '\n' < target/classpath.txt | grep -v '\.aar$' | paste -sd: -)
cp="$cp:$(ls target/aar/*/classes.jar | paste -sd: -)"
ap=$(tr ':' '\n' < target/classpath.txt | grep -m1 'auto-value-annotations' || true)
ap="$HOME/.m2/repository/com/google/auto/value/auto-value/1.7.4/auto-value-1.7.4.jar:$ap"
out="$OUT/classes"
rm -rf "$out" && mkdir -p "$out"
rdir=target/generated-sources/r

find src/main/java stubs "$rdir" -name '*.java' > "$OUT/sources.txt"
javac -J-Xmx4g -encoding UTF-8 -source 8 -target 8 -nowarn -Xlint:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -processorpath "$ap" -cp "$cp" -d "$out" @"$OUT/sources.txt" > "$OUT/errors.txt" 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error:' "$OUT/errors.txt" | cut -d: -f1 | sort | uniq -c | sort -k2
echo "errors: $(grep -cE '\.java:[0-9]+: error:' "$OUT/errors.txt")"
