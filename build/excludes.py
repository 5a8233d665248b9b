#!/usr/bin/env python3
"""Finds the Java sources under src/main/java that do not compile yet and writes them, by name,
into the compiler plugin's excludes in pom.xml (between EXCLUDES-BEGIN and EXCLUDES-END), with
the first error of each, after its reason where build/excluded-why.txt gives one, into the README. Compiles with javac directly and
leaves out the failing files until the rest compiles cleanly.
Usage: build/excludes.py [--keep FILE...]   (run `mvn -q generate-sources` first)"""
import os, re, subprocess, sys, glob, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
java = glob.glob('/usr/lib/jvm/temurin-25*/bin/javac')[0]
cp = subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout'],
                    capture_output=True, text=True).stdout.strip()
# the aars' classes and the Kotlin classes, compiled apart so that no stale class of ours is seen
aars = glob.glob('target/android/aar/*/classes.jar')
jars = [p for p in cp.split(':') if not p.endswith('.aar')]
kt = tempfile.mkdtemp()
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
kver = re.search(r'<kotlin.version>(.*?)<', open('pom.xml').read()).group(1)
kotlinc = [p for p in glob.glob(m2 + '/**/*.jar', recursive=True)
           if re.search(r'/(kotlin-(compiler|daemon)-embeddable|kotlin-stdlib|kotlin-script-runtime)/' + re.escape(kver) + '/', p)
           or '/intellij/' in p or '/annotations/13.0/' in p or '/kotlinx-coroutines-core-jvm/' in p or '/kotlin-reflect/' in p]
subprocess.run([java.replace('javac', 'java'), '-cp', ':'.join(kotlinc), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-cp', ':'.join(aars + jars), '-d', kt, 'src/main/java'],
               capture_output=True)
cp = ':'.join(aars + [kt] + jars)
srcs = sorted(os.path.relpath(p) for p in glob.glob('src/main/java/**/*.java', recursive=True))
stubs = sorted(glob.glob('stubs/sdk/**/*.java', recursive=True))
gen = sorted(glob.glob('target/generated-sources/aapt/**/*.java', recursive=True))
out = tempfile.mkdtemp()
excluded = {}
for s in srcs:  # a second file of one class name holds another version of that class
    if s.endswith('.2.java') and os.path.exists(s[:-len('.2.java')] + '.java'):
        name = os.path.basename(s)[:-len('.2.java')]
        excluded[s] = 'another version of class %s, whose other copy is %s.java; one copy only may be built' % (name, name)
while True:
    files = [s for s in srcs if s not in excluded]
    with open(out + '/args', 'w') as f:
        f.write('\n'.join(files + stubs + gen))
    r = subprocess.run([java, '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '--release', '25',
                        '-d', out + '/cls', '-cp', cp, '@' + out + '/args'], capture_output=True, text=True)
    bad = {}
    lines = (r.stdout + r.stderr).split('\n')
    for i, line in enumerate(lines):
        m = re.match(r'^(src/main/java/\S+\.java):\d+: error: (.*)$', line)
        if m and m.group(1) not in bad:
            why = m.group(2)
            for follow in lines[i + 1:i + 4]:
                sym = re.match(r'^\s*symbol:\s+(.*)$', follow)
                if sym:
                    why += ': ' + sym.group(1).strip()
                    break
            bad[m.group(1)] = why
    print(len(files), 'compiled,', len(bad), 'with errors', file=sys.stderr)
    if os.environ.get('EXCLUDES_LOG'):
        with open(os.environ['EXCLUDES_LOG'], 'a') as log:
            log.write(r.stdout + r.stderr + '\n=====PASS=====\n')
    if not bad:
        break
    excluded.update(bad)
names = sorted(excluded)
why = {}  # the reason a class stays out, where one has been worked out (build/excluded-why.txt: "- `path`: reason")
if os.path.exists('build/excluded-why.txt'):
    for line in open('build/excluded-why.txt'):
        m = re.match(r'^- `([^`]+)`: (.*)$', line.strip())
        if m:
            why['src/main/java/' + m.group(1)] = m.group(2)
for n in names:
    if n in why and not excluded[n].startswith('another version'):
        excluded[n] = '%s (first error: %s)' % (why[n], excluded[n])
lines = ''.join('            <exclude>%s</exclude>\n' % n[len('src/main/java/'):] for n in names)
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES-BEGIN[^\n]*\n).*?(\s*<!-- EXCLUDES-END)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
readme = open('README.md').read()
table = ''.join('- `%s`: %s\n' % (n[len('src/main/java/'):], excluded[n].replace('`', "'")) for n in names)
readme = re.sub(r'(<!-- EXCLUDED-BEGIN -->\n).*?(<!-- EXCLUDED-END -->)', lambda m: m.group(1) + table + m.group(2), readme, flags=re.S)
open('README.md', 'w').write(readme)
print(len(names), 'excluded', file=sys.stderr)
