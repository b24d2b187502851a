#!/usr/bin/env python3
"""Finds the folders (or, with GRAIN=file, the files) that compile together and writes them into the pom's exclude list.

The Kotlin files come first: those that compile together (the Kotlin compiler reading the Java sources for
names) are listed in build/kotlin-sources.txt (build/kotlinc.sh compiles them), and javac then sees their classes.
Compiles every Java file under src/main/java and stubs/ (without a source path, so a file that needs an excluded
class fails too), drops each folder that holds a file with an error, and repeats until what is left compiles.
The folders dropped become the maven-compiler <excludes> (pattern DIR/*.java, one folder each). Needs the
classpath that `mvn -B -q -Pprepare initialize` writes. Run from the project root: python3 build/closure.py
"""
import os, re, subprocess, sys, glob

ROOTS = ['src/main/java', 'stubs']
out = os.environ.get('OUT', 'target/closure')
os.makedirs(out, exist_ok=True)
import fcntl, shutil
lock = open('/tmp/calrizo-prepare.lock', 'w'); fcntl.flock(lock, fcntl.LOCK_SH)
cp = [p for p in open('target/classpath.txt').read().strip().split(':') if not p.endswith('.aar')]
shutil.rmtree(os.path.join(out, 'jars'), ignore_errors=True); shutil.rmtree(os.path.join(out, 'r'), ignore_errors=True)
os.makedirs(os.path.join(out, 'jars'))
for j in sorted(glob.glob('target/aar/*/classes.jar')):
    cp.append(shutil.copy(j, os.path.join(out, 'jars', j.split('/')[-2] + '.jar')))
shutil.copytree('target/generated-sources/r', os.path.join(out, 'r'))
fcntl.flock(lock, fcntl.LOCK_UN)
ap = os.path.expanduser('~/.m2/repository/com/google/auto/value/auto-value/1.7.4/auto-value-1.7.4.jar')
ap += ':' + next((p for p in cp if 'auto-value-annotations' in p), '')
# GRAIN=file drops single files instead of whole folders
by_file = os.environ.get('GRAIN') == 'file'
files = {}
for root in ROOTS:
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java'):
                rel = os.path.relpath(d, root)
                files[os.path.join(d, f)] = os.path.join(rel, f) if by_file else rel
rfiles = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(out, 'r')) for f in fs if f.endswith('.java')]
kcp = ':'.join(sorted(glob.glob('target/kotlinc/*.jar')))  # the Kotlin compiler that profile "prepare" copies
kts = sorted(os.path.join(d, f) for d, _, fs in os.walk('src/main/java') for f in fs if f.endswith('.kt'))
ktout = os.path.join(out, 'kt-classes')
while kts:
    subprocess.run(['rm', '-rf', ktout]); os.makedirs(ktout)
    r = subprocess.run(['java', '-Xmx3g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                        '-jvm-target', '1.8', '-nowarn', '-cp', ':'.join(p for p in cp if 'testparameterinjector' not in p),
                        '-d', ktout, '-Xjava-source-roots=' + ','.join(ROOTS + [os.path.join(out, 'r')])] + kts,
                       capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r'^(\S+\.kt):\d+:\d+: error:', r.stdout + r.stderr, re.M)}
    print(f'{len(kts)} Kotlin files, {len(bad)} with errors', file=sys.stderr)
    if not bad:
        if r.returncode != 0:
            print(r.stdout[-2000:] + r.stderr[-2000:], file=sys.stderr)
            kts = []
        break
    kts = [k for k in kts if k not in bad]
cp.append(ktout)
# Classes that stand twice: the copies left out of the build (build/left-out.txt, one path a line, # comments).
left_out = {l.split('#')[0].strip() for l in open('build/left-out.txt') if l.split('#')[0].strip()}
excluded = {d for f, d in files.items() if os.path.relpath(f, f.split('/')[0] if f.startswith('stubs') else 'src/main/java') in left_out}
while True:
    srcs = [f for f, d in files.items() if d not in excluded]
    with open(os.path.join(out, 'sources.txt'), 'w') as fh:
        fh.write('\n'.join(srcs + rfiles) + '\n')
    cls = os.path.join(out, 'classes')
    subprocess.run(['rm', '-rf', cls]); os.makedirs(cls)
    r = subprocess.run(['javac', '-J-Xmx4g', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-nowarn',
                        '-Xlint:none', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                        '-processorpath', ap, '-cp', ':'.join(cp), '-d', cls, '@' + os.path.join(out, 'sources.txt')],
                       capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stdout + r.stderr, re.M):
        f = m.group(1)
        if f in files:
            bad.add(files[f])
    print(f'{len(srcs)} files, {len(bad)} folders with errors', file=sys.stderr)
    if not bad:
        if r.returncode != 0:
            print(r.stdout[-3000:] + r.stderr[-3000:], file=sys.stderr)
            sys.exit(1)
        break
    excluded |= bad
alldirs = set(files.values())
print(f'compiles: {len(alldirs - excluded)} of {len(alldirs)} folders, {len(srcs)} of {len(files)} files', file=sys.stderr)
# The tests: those that compile against what is in the build (test class path: target/classpath.txt) stay in;
# the others go to <testExcludes> until the code they test comes in.
tests = {os.path.join(d, f): os.path.relpath(os.path.join(d, f), 'src/test/java')
         for d, _, fs in os.walk('src/test/java') for f in fs if f.endswith('.java')}
test_excluded = set()
tcls = os.path.join(out, 'test-classes')
while tests and len(test_excluded) < len(tests):
    subprocess.run(['rm', '-rf', tcls]); os.makedirs(tcls)
    r = subprocess.run(['javac', '-J-Xmx2g', '-encoding', 'UTF-8', '-nowarn', '-implicit:none', '-proc:none',
                        '-cp', ':'.join(cp + [cls]), '-d', tcls] + [t for t, rel in tests.items() if rel not in test_excluded],
                       capture_output=True, text=True)
    bad = {tests[m.group(1)] for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stdout + r.stderr, re.M) if m.group(1) in tests}
    if not bad:
        break
    test_excluded |= bad
print(f'tests: {len(tests) - len(test_excluded)} of {len(tests)} files compile', file=sys.stderr)
if os.environ.get('DRY'):
    print('\n'.join(sorted(excluded | test_excluded))); sys.exit(0)
pom = open('pom.xml').read()
open('build/kotlin-sources.txt', 'w').write(''.join(k + '\n' for k in kts))
block = ''.join(f'            <exclude>{d}</exclude>\n' if d.endswith('.java') else f'            <exclude>{d}/*.java</exclude>\n' for d in sorted(excluded))
pom = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + block.rstrip('\n') + m.group(3), pom, flags=re.S)
tblock = ''.join(f'            <testExclude>{t}</testExclude>\n' for t in sorted(test_excluded))
pom = re.sub(r'(<testExcludes>\n)(.*?)(\s*</testExcludes>)', lambda m: m.group(1) + tblock.rstrip('\n') + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
