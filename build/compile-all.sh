#!/usr/bin/env bash
# Whole-tree compile: every Java file under src/main/java and stubs/, the pom's exclude list ignored, with every
# error printed (javac's error cap raised, flow errors reported). Needs `mvn -B -q -Pprepare initialize` first.
# The Kotlin files are compiled first (the Kotlin compiler, reading the Java sources for their names), and javac then
# sees their classes. Output: $OUT/errors.txt (javac's report; OUT defaults to target/all) and, on stdout, the error count per file.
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
kcp=$(ls target/kotlinc/*.jar | paste -sd: -)   # the Kotlin compiler that profile "prepare" copies
# Kotlin: every error is reported; the files that compile without the failing ones are compiled again, so that
# javac sees their classes.
kts=$(find src/main/java -name '*.kt' | sort)
kotlinc() {
  rm -rf "$OUT/kt-classes" && mkdir -p "$OUT/kt-classes"
  java -Xmx3g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -nowarn \
    -cp "$(echo "$cp" | tr ':' '\n' | grep -v testparameterinjector | paste -sd: -)" -d "$OUT/kt-classes" \
    -Xjava-source-roots=src/main/java,stubs,"$rdir" "$@"
}
kotlinc $kts > "$OUT/kt-errors.txt" 2>&1
bad=$(grep -oE '^[^ ]+\.kt:[0-9]+:[0-9]+: error' "$OUT/kt-errors.txt" | cut -d: -f1 | sort -u)
while [ -n "$bad" ]; do
  kts=$(echo "$kts" | grep -vxF "$bad" || true)
  [ -z "$kts" ] && break
  kotlinc $kts > "$OUT/kt-errors2.txt" 2>&1
  bad=$(grep -oE '^[^ ]+\.kt:[0-9]+:[0-9]+: error' "$OUT/kt-errors2.txt" | cut -d: -f1 | sort -u)
done
cp="$cp:$OUT/kt-classes"
javac -J-Xmx4g -encoding UTF-8 -source 8 -target 8 -nowarn -Xlint:none -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -processorpath "$ap" -cp "$cp" -d "$out" @"$OUT/sources.txt" > "$OUT/errors.txt" 2>&1
grep -E '^[^ ].*\.kt:[0-9]+:[0-9]+: error:' "$OUT/kt-errors.txt" | cut -d: -f1 | sort | uniq -c | sort -k2
grep -E '^[^ ].*\.java:[0-9]+: error:' "$OUT/errors.txt" | cut -d: -f1 | sort | uniq -c | sort -k2
echo "errors: $(grep -cE '\.java:[0-9]+: error:' "$OUT/errors.txt") in Java, $(grep -cE '\.kt:[0-9]+:[0-9]+: error:' "$OUT/kt-errors.txt") in Kotlin ($OUT/kt-errors.txt)"
